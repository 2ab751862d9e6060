/*
 * Advert detail for devices: the serve, tactic and advert ids it came from, its display data, and
 * per-device media lists in which each entry holds a link and url pair, plus merchant names. The
 * nested types are static, so they can be created without an outer instance.
 */
package com.brivitra.advertising.query.dto;

import lombok.Data;

import java.util.List;

/**
 * 设备广告详情
 */
@Data
public class AdvertisingDeviceInfoDTO {
    private Long advertisingServeId;
    private Long advertisingTacticsId;
    private Long advertisingId;
    private String name;
    private Integer type;
    //媒体类型 1 图片 2 视频
    private Integer mediaType;
    private Integer interval;
    private List<DeviceDTO> deviceMedias;
    private List<AdvertisingMerchantNameDTO> merchants;

    @Data
    public static class DeviceDTO {
        private Long advertisingDeviceId;
        private List<MediaDTO> medias;
    }

    @Data
    public static class MediaDTO {
        private String link;
        private String url;
    }
}
