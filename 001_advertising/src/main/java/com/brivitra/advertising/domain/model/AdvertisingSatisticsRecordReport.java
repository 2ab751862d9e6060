/*
 * Keeps, for one AdvertisingServeId and report time, a count of shows and clicks and a total cost.
 * convertInToDomain builds the entity from an InAdvertisingSatisticsRecordReport row and copies
 * its timestamps and id. The two add methods each raise one counter by one and replace the total
 * cost with the value passed rather than adding to it.
 */
package com.brivitra.advertising.domain.model;

import com.brivitra.advertising.model.AdvertisingSatisticsRecordReportId;
import com.brivitra.advertising.model.AdvertisingServeId;
import com.brivitra.dddbase.Entity;
import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.partner.platform.model.InAdvertisingSatisticsRecordReport;
import lombok.AllArgsConstructor;
import lombok.Getter;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 广告统计记录报表
 */
@Getter
@AllArgsConstructor
public class AdvertisingSatisticsRecordReport extends Entity<AdvertisingSatisticsRecordReportId> {

    /**
     * 广告投放ID
     */
    private AdvertisingServeId advertisingServeId;

    /**
     * 报表创建时间
     */
    private Date reportTime;

    /**
     * 展示量
     */
    private Integer showTimes;

    /**
     * 点击量
     */
    private Integer clickTimes;

    /**
     * 总花费
     */
    private BigDecimal totalCost;

    /**
     * The row must be non-null, and its create and update times are carried into the Timestamp.
     */
    public static AdvertisingSatisticsRecordReport convertInToDomain(InAdvertisingSatisticsRecordReport in){
        AdvertisingSatisticsRecordReport domain = new AdvertisingSatisticsRecordReport(
                new AdvertisingServeId(in.getAdvertisingServeId()),
                in.getReportTime(),
                in.getShowTimes(),
                in.getClickTimes(),
                in.getTotalCost());
        domain.setTimestamp(new Timestamp(in.getCreateTime(),in.getUpdateTime()));
        domain.setId(new AdvertisingSatisticsRecordReportId(in.getId()));
        return domain;
    }

    /**
     * 添加新的展示和花费
     */
    public void addShowAndCost(BigDecimal totalCost){
        // Unboxes the Integer, so a null count throws. For example, showTimes 5 and totalCost
        // 10.00 followed by addShowAndCost(12.50) gives 6 and 12.50.
        this.showTimes++;
        this.totalCost = totalCost;
    }

    /**
     * Works like addShowAndCost, but raises clickTimes instead.
     */
    public void addClickAndCost(BigDecimal totalCost){
        this.clickTimes++;
        this.totalCost = totalCost;
    }
}
