/*
 * Declares reads for advertising serves: paging with a count, one serve's detail, the serves
 * belonging to a tactics or an advertisement, and audit records.
 */
package com.brivitra.advertising.query.dal.mapper;

import com.brivitra.advertising.model.AdvAuditingRecode;
import com.brivitra.advertising.query.condition.AdvertisingServeListCondition;
import com.brivitra.advertising.query.dto.AdvertisingServeDTO;
import com.brivitra.advertising.query.dto.AdvertisingServeDetailDTO;
import com.brivitra.partner.platform.model.InAdvertisingServe;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AdvertisingServeDalMapper {

    Long countAll(AdvertisingServeListCondition condition);

    List<AdvertisingServeDTO> searchByPage(AdvertisingServeListCondition condition);

    AdvertisingServeDetailDTO findDetailById(@Param("id") Long id);

    /**
     * Both serve lookups return partner platform serve models, filtered by tactics id or by
     * advertising id.
     */
    List<InAdvertisingServe> getServeByTacticsId(Long tacticsId);

    List<InAdvertisingServe> getServeByAdvertisingId(Long advertisingId);

    List<AdvAuditingRecode> getAuditList(Long id);
}
