/*
 * Finds the serves currently running that use a given advert or a given tactic, and logically
 * clears a tactic's type rows by tactic id.
 */
package com.brivitra.advertising.dal.mapper;

import com.brivitra.partner.platform.model.InAdvertisingServe;

import java.util.List;

public interface AdvertisingTacticsMapper {

    /**
     * 使用该广告的投放中的投放
     */
    List<InAdvertisingServe> startServeByAdvertisingId(Long advertisingId);

    /**
     * 使用该策略的投放中的投放
     */
    List<InAdvertisingServe> startServeByTacticsId(Long advertisingTacticsId);

    /**
     * 清空策略的类型（逻辑删除）
     */
    void deleteAdTacticsTypeByAdTacticsId(Long advertisingTacticsId);
}
