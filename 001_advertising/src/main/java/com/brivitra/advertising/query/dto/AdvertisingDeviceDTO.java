/*
 * Device id and name as returned by device queries.
 */
package com.brivitra.advertising.query.dto;

import lombok.Data;

/**
 * 设备
 */
@Data
public class AdvertisingDeviceDTO {
    private Long id;
    private String name;
}
