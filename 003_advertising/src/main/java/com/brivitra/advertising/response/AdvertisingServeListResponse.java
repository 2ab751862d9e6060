/*
 * Serve list row: the serve and its advert, the serve time as text, the budget and total cost as
 * BigDecimal to keep exact decimal values, and the advert and click counts.
 */
package com.brivitra.advertising.response;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 广告投放列表返回
 */
@Data
public class AdvertisingServeListResponse {
    private Long advertisingServeId;
    private Long advertisingId;
    private String name;
    private String explanation;
    private String serveTime;
    private Integer advertisingCount;
    private Byte status;
    private BigDecimal budget;
    private BigDecimal totalCost;
    private Integer type;
    private Integer adClickCount;
}
