/*
 * Carries a device id and a list of media strings, and Jackson leaves any null field out when
 * serializing.
 */
package com.brivitra.advertising.domain.service.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.Data;

import java.util.List;

@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DeviceAdd {
    private Long advertisingDeviceId;
    private List<String> medias;
}
