/*
 * Tactic id and name for the tactic name-list response.
 */
package com.brivitra.advertising.response;

import lombok.Data;

/**
 * 策略名称列表返回
 */
@Data
public class AdvertisingTacticsConciseListResponse {
    private Long advertisingTacticsId;
    private String name;
}
