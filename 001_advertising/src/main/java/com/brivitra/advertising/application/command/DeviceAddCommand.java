/*
 * Pairs one advertising device id with its list of media strings.
 */
package com.brivitra.advertising.application.command;

import lombok.Data;

import java.util.List;

/**
 * 添加设备命令
 */
@Data
public class DeviceAddCommand {

    private Long advertisingDeviceId;

    private List<String> medias;
}
