/*
 * Region id, name and level, without the parent id.
 */
package com.brivitra.advertising.response;

import lombok.Data;

/**
 * 地区返回
 */
@Data
public class AdvertisingRegionResponse {
    private Long regionId;
    private String name;
    private Integer level;
}
