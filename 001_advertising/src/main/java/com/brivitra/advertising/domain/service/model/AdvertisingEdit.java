/*
 * Domain input for editing an advert creative: the same fields as AdvertisingAdd, plus the id of
 * the advert to change.
 */
package com.brivitra.advertising.domain.service.model;

import lombok.Data;

import java.util.List;

/**
 * 广告素材编辑
 */
@Data
public class AdvertisingEdit {
    private Long id;
    private String name;
    private String explanation;
    private Integer type;
    private Integer sourceType;
    private Long thirdSourceId;
    private String imageUrl;
    private String advertisingUrl;
    private Integer interval;
    private List<DeviceAdd> deviceMedias;
}
