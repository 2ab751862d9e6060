/*
 * Holds an advert's content fields as plain values, plus per-device media snapshots and a template
 * id; Lombok generates its accessors, equals and hashCode.
 */
package com.brivitra.advertising.domain.model;

import lombok.Data;

import java.util.List;

/**
 * 广告快照
 */
@Data
public class AdvertisingSnapshot {
    private String name;
    private String explanation;
    private String imageUrl;
    private String advertisingUrl;
    private Long thirdSourceId;
    private Integer interval;
    private Integer sourceType;
    private Integer type;
    private List<AdvertisingDeviceAdSnapshot> deviceMedias;
    private Long advertisingTemplateId;
}
