/*
 * Holds one row of advertising statistics for a serve: show, skip and click counts plus cost and
 * unit prices. Lombok generates per-field accessors, toString, equals and hashCode.
 */
package com.brivitra.advertising.query.dto;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Lombok's equals and hashCode use every field, id included, so rows with equal figures but
 * different ids are unequal.
 */
@ToString
@EqualsAndHashCode
public class AdvertisingSatisticsRecordReportListDTO {

	@Getter
	@Setter
	private Long id; // id

	@Getter
    @Setter
    private Long advertisingServeId;  // 广告投放id

    @Getter
    @Setter
    private Date reportTime; // 统计日期

    @Getter
    @Setter
    private Integer showTimes; // 展示次数

    @Getter
    @Setter
    private Integer skipTimes; // 跳过次数

    @Getter
    @Setter
    private Integer clickTimes; // 点击次数

    @Getter
    @Setter
    private BigDecimal totalCost; // 花费

    /**
     * Stored as given; this class never computes it from totalCost and clickTimes.
     */
    @Getter
    @Setter
    private BigDecimal perClickPrice; // 每次点击花费

    @Getter
    @Setter
    private BigDecimal perSkipPrice; // 每次跳过花费

    @Getter
    @Setter
    private BigDecimal thousandShowPrice; // 千次展示花费

    @Getter
    @Setter
    private String time; //时间
}
