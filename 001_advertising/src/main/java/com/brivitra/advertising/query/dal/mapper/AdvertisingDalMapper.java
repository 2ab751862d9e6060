/*
 * Declares the MyBatis read operations for advertisements. They match tactics against a choose
 * condition, load an ad's contents and template, page the ad list with a matching count, and fetch
 * detail, concise or partner-platform content records. Statements that name their arguments with
 * @Param must use those names in the mapped SQL.
 */
package com.brivitra.advertising.query.dal.mapper;

import com.brivitra.advertising.domain.model.AdvertisingContent;
import com.brivitra.advertising.domain.model.AdvertisingTemplate;
import com.brivitra.advertising.query.condition.AdvertisingChooseCondition;
import com.brivitra.advertising.query.condition.AdvertisingListCondition;
import com.brivitra.advertising.query.dto.AdvertisingConciseDTO;
import com.brivitra.advertising.query.dto.AdvertisingDTO;
import com.brivitra.advertising.query.dto.AdvertisingDetailDTO;
import com.brivitra.advertising.query.dto.AdvertisingOptimalTacticsDTO;
import com.brivitra.partner.platform.model.InAdvertisingContent;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AdvertisingDalMapper {

    List<AdvertisingOptimalTacticsDTO> chooseAllConditionsTactics(@Param("advertisingChooseCondition") AdvertisingChooseCondition advertisingChooseCondition);

    List<AdvertisingContent> selectAdvertisingContent(Long advertisingId);

    AdvertisingTemplate selectAdvertisingTemplate(Long advertisingId);

    /**
     * Takes the same condition type as countAll. Passing one instance to both gives a page and its
     * total under the same filter.
     */
    List<AdvertisingDTO> searchByPage(AdvertisingListCondition condition);

    Long countAll(AdvertisingListCondition condition);

    AdvertisingDetailDTO findById(@Param("advertisingId") Long advertisingId);

    List<AdvertisingConciseDTO> searchAll(@Param("offset") Integer offset);

    /**
     * Returns the partner platform's content model rather than the local AdvertisingContent used
     * by selectAdvertisingContent.
     */
    List<InAdvertisingContent> selectInAdvertisingContents(@Param("advertisingId") Long advertisingId);

}
