/*
 * Holds the input for editing an advertising serve: the same fields as the add command plus the
 * serve's own id. Lombok generates accessors, equals, hashCode, toString and both constructors.
 */
package com.brivitra.advertising.application.command;

import com.brivitra.advertising.model.AdvertisingId;
import com.brivitra.advertising.model.AdvertisingServeId;
import com.brivitra.advertising.model.AdvertisingTacticsId;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 广告服务编辑命令
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class AdvertisingServeEditCommand {

    /**
     * Identifies the serve being edited; as the first field, it is also the first argument of the
     * all-args constructor.
     */
    private AdvertisingServeId advertisingServeId;

    //广告投放ID
    private AdvertisingTacticsId advertisingTacticsId;
    //广告ID
    private AdvertisingId advertisingId;
    //广告名字
    private String name;
    //广告说明
    private String explanation;
    //服务开始时间
    private Date serveStartTime;
    //服务结束时间
    private Date serveEndTime;
    //单次点击价格
    private BigDecimal perClickPrice;
    //单次跳过价格
    private BigDecimal perSkipPrice;
    //千次展示价格
    private BigDecimal thousandShowPrice;
    //预算
    private BigDecimal budget;
}
