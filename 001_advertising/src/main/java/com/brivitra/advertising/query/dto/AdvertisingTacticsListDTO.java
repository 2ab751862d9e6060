/*
 * Tactic list row in which the regions, agents, pay entries, weeks and period times are each
 * flattened into one string.
 */
package com.brivitra.advertising.query.dto;

import lombok.Data;

/**
 * 策略列表
 */
@Data
public class AdvertisingTacticsListDTO {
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
