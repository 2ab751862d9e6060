/*
 * Advert list row as read by queries, with a byte status alongside the content fields.
 */
package com.brivitra.advertising.query.dto;

import lombok.Data;

/**
 * 广告列表
 */
@Data
public class AdvertisingDTO {
    private Long advertisingId;
    private String name;
    private String explanation;
    private String advertisingUrl;
    private String imageUrl;
    private Integer type;
    private Byte status;
}
