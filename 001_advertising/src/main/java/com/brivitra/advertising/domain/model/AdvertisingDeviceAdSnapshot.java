/*
 * A Lombok data holder pairing an advertising device id with a list of media strings.
 */
package com.brivitra.advertising.domain.model;

import lombok.Data;

import java.util.List;

@Data
public class AdvertisingDeviceAdSnapshot {
    /**
     * 设备ID
     */
    private Long advertisingDeviceId;
    /**
     * 轮播广告
     */
    private List<String> medias;
}
