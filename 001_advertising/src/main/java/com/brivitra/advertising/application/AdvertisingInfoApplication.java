/*
 * Handles advertising material on its own as a thin transactional layer: each method converts the
 * incoming command into the domain service's add or edit model, or wraps a raw id, and delegates
 * to AdvertisingService, which is supplied through the constructor. Unlike the device flow, no
 * tactics or serve records are touched.
 */
package com.brivitra.advertising.application;

import com.brivitra.advertising.application.command.AdvertisingAddCommand;
import com.brivitra.advertising.application.command.AdvertisingUpdateCommand;
import com.brivitra.advertising.domain.service.AdvertisingService;
import com.brivitra.advertising.domain.service.model.AdvertisingAdd;
import com.brivitra.advertising.domain.service.model.AdvertisingEdit;
import com.brivitra.advertising.model.AdvertisingId;
import com.brivitra.commons.BeanUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class AdvertisingInfoApplication {

    private final AdvertisingService advertisingService;

    @Autowired
    public AdvertisingInfoApplication(AdvertisingService advertisingService) {
        this.advertisingService = advertisingService;
    }

    /**
     * 广告素材新增
     */
    @Transactional(rollbackFor = Exception.class)
    public void advertisingAdd(AdvertisingAddCommand advertisingAddCommand) {
        AdvertisingAdd advertisingAdd = new AdvertisingAdd();
        // convertBean fills the add model from the command; unlike the device flow, this class
        // does no media-type mapping or check before the add.
        BeanUtils.convertBean(advertisingAddCommand, advertisingAdd);
        advertisingService.advertisingAdd(advertisingAdd);
    }

    /**
     * 广告素材编辑
     */
    @Transactional(rollbackFor = Exception.class)
    public void advertisingUpdate(AdvertisingUpdateCommand advertisingUpdateCommand) {
        AdvertisingEdit advertisingEdit = new AdvertisingEdit();
        BeanUtils.convertBean(advertisingUpdateCommand, advertisingEdit);
        advertisingService.advertisingUpdate(advertisingEdit);
    }

    /**
     * 广告素材删除
     */
    @Transactional(rollbackFor = Exception.class)
    public void advertisingDelete(Long advertisingId) {
        // The raw id is wrapped as an AdvertisingId without a null check, unlike the delete
        // methods for serves and tactics.
        advertisingService.advertisingDelete(new AdvertisingId(advertisingId));
    }

}
