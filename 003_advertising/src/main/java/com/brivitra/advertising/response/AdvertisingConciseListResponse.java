/*
 * Advert id, name and type returned by the name-list endpoint.
 */
package com.brivitra.advertising.response;

import lombok.Data;

/**
 * 广告名称列表返回
 */
@Data
public class AdvertisingConciseListResponse {
    private Long advertisingId;
    private String name;
    private Integer type;
}
