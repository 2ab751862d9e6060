/*
 * Payload for editing an advert creative by id, with the same fields as the domain
 * AdvertisingEdit, including source type, third-party source id, interval and per-device media.
 */
package com.brivitra.advertising.application.command;

import com.brivitra.advertising.domain.service.model.DeviceAdd;
import lombok.Data;

import java.util.List;

/**
 * 广告素材编辑命令
 */
@Data
public class AdvertisingUpdateCommand {
    private Long id;
    private String name;
    private String explanation;
    private Integer type;
    private Integer sourceType;
    private String advertisingUrl;
    private String imageUrl;
    private Long thirdSourceId;
    private Integer interval;
    private List<DeviceAdd> deviceMedias;
}
