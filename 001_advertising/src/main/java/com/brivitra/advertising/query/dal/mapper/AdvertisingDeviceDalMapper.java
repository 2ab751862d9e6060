/*
 * Declares reads for advertising devices: one device's info by id, a paged list with a count over
 * the same condition, and device names linked to an advertisement.
 */
package com.brivitra.advertising.query.dal.mapper;

import com.brivitra.advertising.query.condition.AdvertisingDeviceListCondition;
import com.brivitra.advertising.query.dto.AdvertisingDeviceInfoDTO;
import com.brivitra.advertising.query.dto.AdvertisingDeviceListDTO;

import java.util.List;

public interface AdvertisingDeviceDalMapper {

    AdvertisingDeviceInfoDTO getById(Long id);

    List<AdvertisingDeviceListDTO> searchByPage(AdvertisingDeviceListCondition condition);

    Long countAll(AdvertisingDeviceListCondition condition);

    /**
     * The image and video variants each return a separate list of device names for the same
     * advertising id.
     */
    List<String> getDeviceNameListByAdvertisingIdImg(Long advertisingId);

    List<String> getDeviceNameListByAdvertisingIdVideo(Long advertisingId);
}
