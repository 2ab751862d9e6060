/*
 * Domain input for editing a tactic by id, with the same targeting lists as AdvertisingTacticsAdd
 * but without merchantFlag.
 */
package com.brivitra.advertising.domain.service.model;

import lombok.Data;

import java.util.List;

/**
 * 广告策略编辑
 */
@Data
public class AdvertisingTacticsEdit {
    private Long id;
    private String name;
    private Integer advertisingType;
    private List<AdvertisingTacticsAdd.PeriodTime> periodTime;
    private List<String> payEntrys;
    private List<Long> regionId;
    private List<Long> agentId;
    private List<Long> merchantId;
}
