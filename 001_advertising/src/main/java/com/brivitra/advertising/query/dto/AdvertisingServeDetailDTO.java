package com.brivitra.advertising.query.dto;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 广告投放详情
 */
@Data
public class AdvertisingServeDetailDTO {
	/**
	 * 广告投放id
	 */
	private Long advertisingServeId;
	/**
	 * 出价策略id
	 */
	private Long advertisingTacticsId;
	/**
	 * 广告id
	 */
	private Long advertisingId;
	/**
	 * 投放名称
	 */
	private String name;
	/**
	 * 说明
	 */
	private String explanation;
	/**
	 * 开始时间
	 */
	private Date serveStartTime;
	/**
	 * 结束时间
	 */
	private Date serveEndTime;
	/**
	 * 投放广告数量
	 */
	private Integer advertisingNumber;
	/**
	 * 状态
	 */
	private Byte status;

	/**
	 * 单点击价格
	 */
	private BigDecimal perClickPrice;
	/**
	 * 单跳转价格
	 */
	private BigDecimal perSkipPrice;
	/**
	 * 千次展示价格
	 */
	private BigDecimal thousandShowPrice;
	/**
	 * 总预算
	 */
	private BigDecimal budget;
	/**
	 * 广告快照
	 */
	private String advertisingSnapshot;
	/**
	 * 出价策略快照
	 */
	private String advertisingTacticsSnapshot;

}
