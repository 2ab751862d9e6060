/*
 * Advert row returned by the list endpoint, with the same fields as AdvertisingDTO.
 */
package com.brivitra.advertising.response;

import lombok.Data;

/**
 * 广告列表返回
 */
@Data
public class AdvertisingListResponse {
    private Long advertisingId;
    private String name;
    private String explanation;
    private String advertisingUrl;
    private String imageUrl;
    private Integer type;
    private Byte status;
}
