/*
 * Declares reads for advertising tactics and their merchants. These cover paged tactics lists with
 * counts, one tactics' resolved entries, a concise list of all tactics names, and merchant lookups
 * by tactics, offset, page or id list.
 */
package com.brivitra.advertising.query.dal.mapper;

import com.brivitra.advertising.query.condition.AdvertisingMerchantListCondition;
import com.brivitra.advertising.query.condition.AdvertisingMerchantPageCondition;
import com.brivitra.advertising.query.condition.AdvertisingTacticsListCondition;
import com.brivitra.advertising.query.dto.AdvertisingMerchantNameDTO;
import com.brivitra.advertising.query.dto.AdvertisingTacticsConciseListDTO;
import com.brivitra.advertising.query.dto.AdvertisingTacticsListDTO;
import com.brivitra.advertising.query.dto.AdvertisingTacticsResolveDTO;
import com.brivitra.commons.QueryCondition;

import java.util.List;

/**
 * 广告策略query接口
 *
 */
public interface AdvertisingTacticsDalMapper {

    /**
     * Pairs with searchAdvertisingTacticsByPage under the same condition to give a total and a
     * page.
     */
    Integer countAdvertisingTacticsAll(AdvertisingTacticsListCondition tacticsListCondition);

    List<AdvertisingTacticsListDTO> searchAdvertisingTacticsByPage(AdvertisingTacticsListCondition tacticsListCondition);

    List<AdvertisingTacticsResolveDTO> searchAdvertisingTacticsResolve(Long id);

    /**
     * Takes no filter, unlike searchTacticsNameListAll, which receives a base QueryCondition.
     */
    Integer countTacticsNameListAll();

    List<AdvertisingTacticsConciseListDTO> searchTacticsNameListAll(QueryCondition queryCondition);

    List<AdvertisingMerchantNameDTO> getMerchantByTacticsId(Long id);

    List<AdvertisingMerchantNameDTO> getMerchantListByOffset(AdvertisingMerchantListCondition condition);

    /**
     * Takes the same condition type as getMerchantListByPageCount, so one instance gives a page
     * and its total.
     */
    List<AdvertisingMerchantNameDTO> getMerchantListByPage(AdvertisingMerchantPageCondition condition);

    Long getMerchantListByPageCount(AdvertisingMerchantPageCondition searchCondition);

    /**
     * As a single unannotated List argument, MyBatis exposes it to the mapped SQL under the name
     * list.
     */
    List<AdvertisingMerchantNameDTO> getMerchantByIdList(List<Long> list);
}
