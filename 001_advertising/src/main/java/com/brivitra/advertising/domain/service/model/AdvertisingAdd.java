/*
 * Domain input for creating an advert creative, covering its content links, its source type with
 * an optional third-party source id, the display interval and the per-device media.
 */
package com.brivitra.advertising.domain.service.model;

import lombok.Data;

import java.util.List;

/**
 * 广告素材新增
 */
@Data
public class AdvertisingAdd {
    private String name;
    private String explanation;
    //广告类型
    private Integer type;
    //来源类型 0 自有媒体 1 第三方媒体
    private Integer sourceType;
    private Long thirdSourceId;
    private String imageUrl;
    private String advertisingUrl;
    //界面间隔时间
    private Integer interval;
    private List<DeviceAdd> deviceMedias;
}
