/*
 * Tactic list row sent to clients, with the same flattened string fields as
 * AdvertisingTacticsListDTO.
 */
package com.brivitra.advertising.response;

import lombok.Data;

/**
 * 策略列表返回
 */
@Data
public class AdvertisingTacticsListResponse {
    private Long advertisingTacticsId;
    private String name;
    private Byte status;
    private String regions;
    private String agents;
    private String scopeType;
    private String payEntrys;
    private String weeks;
    private String periodTimes;
}
