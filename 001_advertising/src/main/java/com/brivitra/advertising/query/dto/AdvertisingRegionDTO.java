/*
 * Region row with its level and its parent id, pId.
 */
package com.brivitra.advertising.query.dto;

import lombok.Data;

/**
 * 地区
 */
@Data
public class AdvertisingRegionDTO {
    private Long regionId;
    private String name;
    private Integer level;
    private Long pId;
}
