/*
 * Tactic id and name for short name lists.
 */
package com.brivitra.advertising.query.dto;

import lombok.Data;

/**
 * 策略名称列表
 */
@Data
public class AdvertisingTacticsConciseListDTO {
    private Long advertisingTacticsId;
    private String name;
}
