/*
 * Keeps one serve's running counters: displays, clicks and total cost. The first display creates
 * the object with adCount at 1. Each later display calls updateAdvertisingStatistics and each
 * click calls click, and both replace totalCost with the value the caller computed. The two
 * remaining constructors rebuild stored counters, one with an id and one without.
 */
package com.brivitra.advertising.domain.model;

import com.brivitra.advertising.model.AdvertisingServeId;
import com.brivitra.advertising.model.AdvertisingStatisticsId;
import com.brivitra.dddbase.Entity;
import lombok.Getter;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 广告服务统计
 * 记录广告展示次数、点击次数、总花费等数据
 */
@Getter
@NoArgsConstructor
public class AdvertisingStatistics extends Entity<AdvertisingStatisticsId> {

    private AdvertisingServeId advertisingServeId;

    /**
     * 展示次数
     */
    private Integer adCount;

    /**
     * 点击次数
     */
    private Integer adClickCount;

    /**
     * 总花费
     */
    private BigDecimal totalCost;

    /**
     * 创建时间
     */
    private Date createTime;

    private Date updateTime;

    /**
     * Created on the first display, so adCount starts at 1 and adClickCount at 0. totalCost is the
     * running total the caller passes in.
     */
    public AdvertisingStatistics(AdvertisingServeId advertisingServeId, BigDecimal totalCost) {
        this.advertisingServeId = advertisingServeId;
        this.adCount = 1;
        this.adClickCount = 0;
        this.createTime = new Date();
        this.updateTime = new Date();
        this.totalCost = totalCost;
    }

    /**
     * totalCost is replaced, not added to: a call with 2.50 leaves the total at 2.50 whatever it
     * held before. adCount is unboxed for ++, so a null count loaded from storage throws.
     */
    public void updateAdvertisingStatistics(BigDecimal totalCost) {
        adCount++;
        updateTime = new Date();
        this.totalCost =totalCost;
    }

    /**
     * Same rule as for displays: adClickCount goes up by one and the caller's total replaces
     * totalCost.
     */
    public void click(BigDecimal totalCost) {
        adClickCount++;
        updateTime = new Date();
        this.totalCost =totalCost;
    }

    public AdvertisingStatistics(AdvertisingStatisticsId advertisingStatisticsId, AdvertisingServeId advertisingServeId, Integer adCount,
                                 Integer adClickCount, Date createTime, Date updateTime, BigDecimal totalCost) {
        this.setId(advertisingStatisticsId);
        this.advertisingServeId = advertisingServeId;
        this.adCount = adCount;
        this.adClickCount = adClickCount;
        this.totalCost = totalCost;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    /**
     * Unlike the constructor above, this one leaves the id unset.
     */
    public AdvertisingStatistics(AdvertisingServeId advertisingServeId, Integer adCount, Integer adClickCount, BigDecimal totalCost, Date createTime, Date updateTime) {
        this.advertisingServeId = advertisingServeId;
        this.adCount = adCount;
        this.adClickCount = adClickCount;
        this.totalCost = totalCost;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
