/*
 * Creates and edits device-type advertising as one unit of three linked records: the advertising
 * material (media list, name, interval, image or video type), the tactics (name and merchants),
 * and the serve that links the two by their ids. addDeviceAdvertising creates the material and the
 * tactics first, because the serve needs both returned ids, then starts the serve and saves it.
 * editDeviceAdvertising loads the serve, edits the material and tactics it points to or creates
 * them when they are missing, and points the serve at the resulting ids. Each write method runs in
 * one transaction that rolls back on any exception, so a late failure undoes earlier inserts.
 */
package com.brivitra.advertising.application;

import com.brivitra.advertising.application.command.AdvertisingDeviceAddCommand;
import com.brivitra.advertising.application.command.AdvertisingDeviceEditCommand;
import com.brivitra.advertising.domain.model.Advertising;
import com.brivitra.advertising.domain.model.AdvertisingRepository;
import com.brivitra.advertising.domain.model.AdvertisingServe;
import com.brivitra.advertising.domain.model.AdvertisingServeRepository;
import com.brivitra.advertising.domain.model.AdvertisingTactics;
import com.brivitra.advertising.domain.model.AdvertisingTacticsRepository;
import com.brivitra.advertising.domain.model.constant.AdvertisingServeTypeConstant;
import com.brivitra.advertising.domain.model.constant.AdvertisingTypeConstant;
import com.brivitra.advertising.domain.service.AdvertisingServeService;
import com.brivitra.advertising.domain.service.AdvertisingService;
import com.brivitra.advertising.domain.service.AdvertisingTacticsService;
import com.brivitra.advertising.domain.service.model.AdvertisingAdd;
import com.brivitra.advertising.domain.service.model.AdvertisingEdit;
import com.brivitra.advertising.domain.service.model.AdvertisingServeAdd;
import com.brivitra.advertising.domain.service.model.AdvertisingServeEdit;
import com.brivitra.advertising.domain.service.model.AdvertisingTacticsAdd;
import com.brivitra.advertising.domain.service.model.AdvertisingTacticsEdit;
import com.brivitra.advertising.domain.service.model.DeviceAdd;
import com.brivitra.advertising.exception.AdvertisingServeIsNullException;
import com.brivitra.advertising.model.AdvertisingDictionary;
import com.brivitra.advertising.model.AdvertisingId;
import com.brivitra.advertising.model.AdvertisingServeId;
import com.brivitra.advertising.model.AdvertisingTacticsId;
import com.brivitra.commons.exception.BaseException;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class AdvertisingDeviceApplication {

    /**
     * The field-injected services create and edit each record, while the three repositories below
     * load records directly and save a serve after it is started.
     */
    @Autowired
    private AdvertisingTacticsService advertisingTacticsService;

    @Autowired
    private AdvertisingService advertisingService;

    @Autowired
    private AdvertisingServeService advertisingServeService;

    @Autowired
    private AdvertisingServeRepository advertisingServeRepository;

    @Autowired
    private AdvertisingRepository advertisingRepository;

    @Autowired
    private AdvertisingTacticsRepository advertisingTacticsRepository;


    /**
     * Because rollback is set for Exception and not only for unchecked ones, a checked exception
     * from any of the three service calls also undoes the material and tactics already inserted.
     */
    @Transactional(rollbackFor = Exception.class)
    public void addDeviceAdvertising(AdvertisingDeviceAddCommand advertisingDeviceAddCommand) {
        //step-1:广告素材
        AdvertisingAdd advertisingAdd = new AdvertisingAdd();
        // Spring's BeanUtils.copyProperties copies each same-named property from the command's
        // media entry into a fresh DeviceAdd, so properties DeviceAdd lacks are not carried over;
        // an empty media list gives an empty list, while a null list throws NullPointerException
        // here.
        List<DeviceAdd> deviceMedias = advertisingDeviceAddCommand.getDeviceMedias().stream().map(i ->
        {
            DeviceAdd deviceAdd = new DeviceAdd();
            BeanUtils.copyProperties(i, deviceAdd);
            return deviceAdd;
        }).collect(Collectors.toList());
        advertisingAdd.setDeviceMedias(deviceMedias);
        advertisingAdd.setName(advertisingDeviceAddCommand.getName());
        advertisingAdd.setInterval(advertisingDeviceAddCommand.getInterval());
        // The media type is mapped to the material type; a value that is neither the image nor the
        // video dictionary entry throws BaseException before anything is saved, and a null media
        // type throws NullPointerException because equals is called on it.
        if (advertisingDeviceAddCommand.getMediaType().equals(AdvertisingDictionary.MEDIA_IMAGES)) {
            advertisingAdd.setType(AdvertisingTypeConstant.IMAGES);
        } else if (advertisingDeviceAddCommand.getMediaType().equals(AdvertisingDictionary.MEDIA_VIDEO)) {
            advertisingAdd.setType(AdvertisingTypeConstant.VIDEO);
        } else
            throw new BaseException("", "错误的媒体类型");
        // The returned id is kept for step 3, so the serve references the material created here.
        AdvertisingId advertisingId = advertisingService.advertisingAdd(advertisingAdd);

        //step-2:广告策略
        AdvertisingTacticsAdd advertisingTacticsAdd = new AdvertisingTacticsAdd();
        advertisingTacticsAdd.setName(advertisingDeviceAddCommand.getName());
        // The command's merchants go straight into the tactics' merchant id field; unlike the
        // after-pay path in AdvertisingTacticsApplication, no merchant flag is set here.
        advertisingTacticsAdd.setMerchantId(advertisingDeviceAddCommand.getMerchants());
        // Tactics and serve are both tagged DEVICE, which separates these records from the
        // AFTER_PAY ones created by the other application classes.
        advertisingTacticsAdd.setAdvertisingType(AdvertisingServeTypeConstant.DEVICE);
        AdvertisingTacticsId advertisingTacticsId = advertisingTacticsService.advertisingTacticsAdd(advertisingTacticsAdd);

        //step-3:广告投放
        AdvertisingServeAdd advertisingServeAdd = new AdvertisingServeAdd();
        advertisingServeAdd.setName(advertisingDeviceAddCommand.getName());
        advertisingServeAdd.setAdvertisingId(advertisingId);
        advertisingServeAdd.setAdvertisingTacticsId(advertisingTacticsId);
        advertisingServeAdd.setAdvertisingType(AdvertisingServeTypeConstant.DEVICE);
        // The service returns the serve object itself rather than only an id, so it can be started
        // directly without reloading it.
        AdvertisingServe advertisingServe = advertisingServeService.advertisingServeAdd(advertisingServeAdd);
        //step-4:广告投放开始
        advertisingServe.beginServe();
        // The started serve is written back through the repository; this call has to come after
        // beginServe so that the saved record reflects the started state.
        advertisingServeRepository.update(advertisingServe);

    }

    /**
     * The same all-or-nothing rule applies: if the tactics or serve step fails, a material update
     * or insert made earlier in this call is rolled back.
     */
    @Transactional(rollbackFor = Exception.class)
    public void editDeviceAdvertising(AdvertisingDeviceEditCommand advertisingDeviceEditCommand) {
        //step-1:编辑广告素材   广告素材不存在的情况下，进行新增
        AdvertisingServe advertisingServe = advertisingServeRepository.fromId(new AdvertisingServeId(advertisingDeviceEditCommand.getId()));
        // The serve anchors the edit because its ids locate the material and the tactics, so a
        // missing serve stops the edit before anything changes.
        if (advertisingServe == null) {
            throw new AdvertisingServeIsNullException();
        }
        Advertising advertising = advertisingRepository.fromId(advertisingServe.getAdvertisingId());
        // Set by whichever branch runs below: either the id of the existing material or the id of
        // a newly created one.
        AdvertisingId advertisingId = null;

        // The media list is converted once up front because both the edit branch and the add
        // branch need it; the conversion matches the one in addDeviceAdvertising.
        List<DeviceAdd> deviceMedias = advertisingDeviceEditCommand.getDeviceMedias().stream().map(i ->
        {
            DeviceAdd deviceAdd = new DeviceAdd();
            BeanUtils.copyProperties(i, deviceAdd);
            return deviceAdd;
        }).collect(Collectors.toList());
        // When the serve's material still exists it is edited in place and keeps its id; otherwise
        // a new material is created and step 3 points the serve at it.
        if (advertising != null) {
            advertisingId = advertising.getId();
            AdvertisingEdit advertisingEdit = new AdvertisingEdit();
            advertisingEdit.setDeviceMedias(deviceMedias);
            advertisingEdit.setName(advertisingDeviceEditCommand.getName());
            advertisingEdit.setInterval(advertisingDeviceEditCommand.getInterval());
            if (advertisingDeviceEditCommand.getMediaType().equals(AdvertisingDictionary.MEDIA_IMAGES)) {
                advertisingEdit.setType(AdvertisingTypeConstant.IMAGES);
            } else if (advertisingDeviceEditCommand.getMediaType().equals(AdvertisingDictionary.MEDIA_VIDEO)) {
                advertisingEdit.setType(AdvertisingTypeConstant.VIDEO);
            } else
                throw new BaseException("", "错误的媒体类型");
            // The edit model takes the raw numeric id, so it is unwrapped from the AdvertisingId
            // value object.
            advertisingEdit.setId(advertising.getId().getId());
            advertisingService.advertisingUpdate(advertisingEdit);
        } else {
            AdvertisingAdd advertisingAdd = new AdvertisingAdd();
            advertisingAdd.setDeviceMedias(deviceMedias);
            advertisingAdd.setName(advertisingDeviceEditCommand.getName());
            advertisingAdd.setInterval(advertisingDeviceEditCommand.getInterval());
            if (advertisingDeviceEditCommand.getMediaType().equals(AdvertisingDictionary.MEDIA_IMAGES)) {
                advertisingAdd.setType(AdvertisingTypeConstant.IMAGES);
            } else if (advertisingDeviceEditCommand.getMediaType().equals(AdvertisingDictionary.MEDIA_VIDEO)) {
                advertisingAdd.setType(AdvertisingTypeConstant.VIDEO);
            } else
                throw new BaseException("", "错误的媒体类型");
            advertisingId = advertisingService.advertisingAdd(advertisingAdd);
        }
        //step-2:编辑广告策略，广告策略不存在的情况下，进行新增
        AdvertisingTactics advertisingTactics = advertisingTacticsRepository.fromId(advertisingServe.getAdvertisingTacticsId());
        // Resolved the same way as advertisingId: the existing tactics' id when found, otherwise
        // the id returned by the new insert.
        AdvertisingTacticsId advertisingTacticsId = null;
        if (advertisingTactics != null) {
            advertisingTacticsId = advertisingTactics.getId();
            AdvertisingTacticsEdit advertisingTacticsEdit = new AdvertisingTacticsEdit();
            advertisingTacticsEdit.setName(advertisingDeviceEditCommand.getName());
            advertisingTacticsEdit.setMerchantId(advertisingDeviceEditCommand.getMerchants());
            advertisingTacticsEdit.setAdvertisingType(AdvertisingServeTypeConstant.DEVICE);
            // Existing tactics are updated under their own id with the new name and merchants,
            // keeping the DEVICE type.
            advertisingTacticsEdit.setId(advertisingTactics.getId().getId());
            advertisingTacticsService.advertisingTacticsUpdate(advertisingTacticsEdit);
        } else {
            AdvertisingTacticsAdd advertisingTacticsAdd = new AdvertisingTacticsAdd();
            advertisingTacticsAdd.setName(advertisingDeviceEditCommand.getName());
            advertisingTacticsAdd.setMerchantId(advertisingDeviceEditCommand.getMerchants());
            advertisingTacticsAdd.setAdvertisingType(AdvertisingServeTypeConstant.DEVICE);
            advertisingTacticsId = advertisingTacticsService.advertisingTacticsAdd(advertisingTacticsAdd);
        }
        //step-3:编辑广告投放
        AdvertisingServeEdit advertisingServeEdit = new AdvertisingServeEdit();
        advertisingServeEdit.setName(advertisingDeviceEditCommand.getName());
        // Both ids come from steps 1 and 2, so a serve whose material or tactics had disappeared
        // ends up linked to the replacements.
        advertisingServeEdit.setAdvertisingId(advertisingId);
        advertisingServeEdit.setAdvertisingTacticsId(advertisingTacticsId);
        advertisingServeEdit.setAdvertisingType(AdvertisingServeTypeConstant.DEVICE);
        // The serve id is rebuilt from the command id, the same value used for the lookup at the
        // top; no beginServe call is made when editing.
        advertisingServeEdit.setAdvertisingServeId(new AdvertisingServeId(advertisingDeviceEditCommand.getId()));
        advertisingServeService.advertisingServeEdit(advertisingServeEdit);
    }

    /**
     * 获取广告投放
     */
    public List<AdvertisingServe> getDeviceADList() {
        // Returns whatever the repository query selects for device advertising, with no filtering
        // or conversion in this class.
        return advertisingServeRepository.getDeviceADList();
    }
}
