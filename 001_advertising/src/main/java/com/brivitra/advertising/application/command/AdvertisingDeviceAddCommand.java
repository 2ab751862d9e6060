package com.brivitra.advertising.application.command;

import lombok.Data;

import java.util.List;

/**
 * 添加广告位设备命令
 */
@Data
public class AdvertisingDeviceAddCommand {

    //广告位名称
    private String name;
    //媒体和设备关系
    private List<DeviceAddCommand> deviceMedias;
    //界面间隔时间
    private Integer interval;
    //媒体类型
    private Integer mediaType;
    //商家信息
    private List<Long> merchants;
}
