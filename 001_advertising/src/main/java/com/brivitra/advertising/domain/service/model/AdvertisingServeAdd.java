/*
 * Carries the data for adding an ad-serving strategy to an advertisement: ids, name, per-click,
 * per-skip and per-thousand-view prices, a budget, the serving period and the ad type. Lombok
 * generates accessors, equals, hashCode and toString from all fields.
 */
package com.brivitra.advertising.domain.service.model;

import com.brivitra.advertising.model.AdvertisingId;
import com.brivitra.advertising.model.AdvertisingTacticsId;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.math.BigDecimal;
import java.util.Date;

@Data
@ToString
@EqualsAndHashCode
public class AdvertisingServeAdd {

    private AdvertisingTacticsId advertisingTacticsId;
    /**
     * 广告id
     */
    private AdvertisingId advertisingId;
    /**
     * 策略名称
     */
    private String name;
    /**
     * 说明
     */
    private String explanation;
    /**
     * 单次点击价格
     */
    private BigDecimal perClickPrice;
    /**
     * 单次跳过价格
     */
    private BigDecimal perSkipPrice;
    /**
     * 千次展示价格
     */
    private BigDecimal thousandShowPrice;
    /**
     * 预算
     */
    private BigDecimal budget;

    /**
     * 服务费用预算开始计算时间（投放时间）
     */
    private Date serveStartTime;
    /**
     * 服务费用预算结束时间
     */
    private Date serveEndTime;

    /**
     * 广告类型
     */
    private Integer advertisingType;

    /**
     * An explicit no-argument constructor, so instances can be built empty and then filled through
     * the generated setters.
     */
    public AdvertisingServeAdd(){

    }
}
