/*
 * Request payload for adding an advert creative: name, click-through link, image, description and
 * type.
 */
package com.brivitra.advertising.application.command;

import lombok.Data;

/**
 * 广告素材新增命令
 */
@Data
public class AdvertisingAddCommand {
    private String name;
    private String advertisingUrl;
    private String imageUrl;
    private String explanation;
    //广告类型
    private Integer type;
}
