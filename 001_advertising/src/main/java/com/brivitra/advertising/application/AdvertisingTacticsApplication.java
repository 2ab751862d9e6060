/*
 * Manages after-pay advertising tactics: add and edit convert commands into domain models, set the
 * AFTER_PAY type and delegate to AdvertisingTacticsService, and delete wraps an id after checking
 * it for null. Adding also derives a merchant flag from the merchant list before the insert.
 */
package com.brivitra.advertising.application;

import com.brivitra.advertising.application.command.AdvertisingTacticsAddCommand;
import com.brivitra.advertising.application.command.AdvertisingTacticsEditCommand;
import com.brivitra.advertising.domain.model.constant.AdvertisingServeTypeConstant;
import com.brivitra.advertising.domain.service.AdvertisingTacticsService;
import com.brivitra.advertising.domain.service.model.AdvertisingTacticsAdd;
import com.brivitra.advertising.domain.service.model.AdvertisingTacticsEdit;
import com.brivitra.advertising.exception.AdvertisingTacticsIdIsNullException;
import com.brivitra.advertising.model.AdvertisingTacticsId;
import com.brivitra.commons.BeanUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class AdvertisingTacticsApplication {

    private final AdvertisingTacticsService advertisingTacticsService;

    @Autowired
    public AdvertisingTacticsApplication(AdvertisingTacticsService advertisingTacticsService) {
        this.advertisingTacticsService = advertisingTacticsService;
    }

    /**
     * 广告策略新增
     */
    @Transactional(rollbackFor = Exception.class)
    public void advertisingTacticsAdd(AdvertisingTacticsAddCommand advertisingTacticsAddCommand) {

        AdvertisingTacticsAdd advertisingTacticsAdd = new AdvertisingTacticsAdd();
        BeanUtils.convertBean(advertisingTacticsAddCommand, advertisingTacticsAdd);
        // The type is set after conversion so it overrides any type copied from the command.
        advertisingTacticsAdd.setAdvertisingType(AdvertisingServeTypeConstant.AFTER_PAY);
        List merchantIds = advertisingTacticsAdd.getMerchantId();
        // The flag is set only for a non-null, non-empty merchant list: one merchant id sets it to
        // true, while null or an empty list leaves whatever value convertBean or the model's
        // default produced.
        if (merchantIds != null && merchantIds.size() > 0) {
            advertisingTacticsAdd.setMerchantFlag(true);
        }
        advertisingTacticsService.advertisingTacticsAdd(advertisingTacticsAdd);
    }

    /**
     * 广告策略编辑
     */
    @Transactional(rollbackFor = Exception.class)
    public void advertisingTacticsEdit(AdvertisingTacticsEditCommand advertisingTacticsEditCommand) {
        AdvertisingTacticsEdit advertisingTacticsEdit = new AdvertisingTacticsEdit();
        BeanUtils.convertBean(advertisingTacticsEditCommand, advertisingTacticsEdit);
        // Edit forces the same type but does not derive the merchant flag, which keeps whatever
        // convertBean copied from the command.
        advertisingTacticsEdit.setAdvertisingType(AdvertisingServeTypeConstant.AFTER_PAY);
        advertisingTacticsService.advertisingTacticsUpdate(advertisingTacticsEdit);
    }

    /**
     * 广告策略删除
     */
    @Transactional(rollbackFor = Exception.class)
    public void advertisingTacticsDelete(Long advertisingTacticsId) {
        // A null id is rejected before it is wrapped in AdvertisingTacticsId.
        if (advertisingTacticsId == null) {
            throw new AdvertisingTacticsIdIsNullException();
        }
        advertisingTacticsService.advertisingTacticsDelete(new AdvertisingTacticsId(advertisingTacticsId));

    }
}
