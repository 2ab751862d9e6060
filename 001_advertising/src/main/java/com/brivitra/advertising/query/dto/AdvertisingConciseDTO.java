/*
 * Short advert row for name lists: id, name, type, link and image.
 */
package com.brivitra.advertising.query.dto;

import lombok.Data;

/**
 * 广告名称列表
 */
@Data
public class AdvertisingConciseDTO {
    private Long advertisingId;
    private String name;
    private Integer type;
    private String advertisingUrl;
    private String imageUrl;
}
