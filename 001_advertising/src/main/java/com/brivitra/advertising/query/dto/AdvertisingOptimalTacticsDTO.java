package com.brivitra.advertising.query.dto;

import lombok.Data;

/**
 * <p>
 * 个人最优策略dto
 * </p>
 *
 */
@Data
public class AdvertisingOptimalTacticsDTO {

    /**
     * 广告策略ID
     */
    private Long advertisingTacticsId;

    /**
     * 广告ID
     */
    private Long advertisingId;

    /**
     * 策略名称
     */
    private String adTacticsName;

    /**
     * 权重
     */
    private Integer weights;

    /**
     * 广告投放ID
     */
    private Long advertisingServeId;
}
