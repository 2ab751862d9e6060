package com.brivitra.advertising.query.dto;

import lombok.Data;

import java.math.BigDecimal;

/**
 * Lombok generates accessors and equality over all fields. Boxed fields like status and
 * advertisingId may be null, so unboxing them can throw.
 */
@Data
public class AdvertisingServeDTO {

	 private Long advertisingServeId;  // 投放单id

	 private Long advertisingId;  // 广告id(可为空)

     private String name; // 广告名称

     private String explanation; // 说明

     private String serveTime; // 投放时间

     private Integer advertisingCount; // 广告次数

     private Byte status; // 状态

     private BigDecimal budget; // 预算

     private BigDecimal totalCost; // 总花费

     private Integer type; // 类型

     private String advertisingSnapshot; // 广告内容快照
    
     private Integer adClickCount; // 广告点击次数
}
