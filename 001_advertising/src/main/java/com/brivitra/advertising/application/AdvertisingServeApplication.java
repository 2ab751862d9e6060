/*
 * Manages after-pay advertising serves: insert and edit convert commands into domain models, force
 * the AFTER_PAY type and pass the models to AdvertisingServeService, while start and stop load the
 * serve from the repository, check its current status, change it and save it back. One insert
 * variant also writes an audit record, which needs the id of the serve just created, so the two
 * writes must happen in that order within one transaction. The service and repository come in
 * through the constructor; the mapper used for the audit record is field-injected.
 */
package com.brivitra.advertising.application;

import com.brivitra.advertising.application.command.AdvertisingAuditRecordeCommand;
import com.brivitra.advertising.application.command.AdvertisingServeAddCommand;
import com.brivitra.advertising.application.command.AdvertisingServeEditCommand;
import com.brivitra.advertising.dao.mapper.AutoAdvertisingServeMapper;
import com.brivitra.advertising.domain.model.AdvertisingServe;
import com.brivitra.advertising.domain.model.AdvertisingServeRepository;
import com.brivitra.advertising.domain.model.constant.AdvertisingServeTypeConstant;
import com.brivitra.advertising.domain.service.AdvertisingServeService;
import com.brivitra.advertising.domain.service.model.AdvertisingServeAdd;
import com.brivitra.advertising.domain.service.model.AdvertisingServeEdit;
import com.brivitra.advertising.exception.AdvertisingServeException;
import com.brivitra.advertising.exception.AdvertisingServeIdIsNullException;
import com.brivitra.advertising.exception.AdvertisingServeIsNullException;
import com.brivitra.advertising.model.AdvertisingServeId;
import com.brivitra.commons.BeanUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class AdvertisingServeApplication {

    private final AdvertisingServeService advertisingServeService;
    private final AdvertisingServeRepository advertisingServeRepository;

    @Autowired
    private AutoAdvertisingServeMapper autoAdvertisingServeMapper;

    @Autowired
    public AdvertisingServeApplication(AdvertisingServeService advertisingServeService, AdvertisingServeRepository advertisingServeRepository) {
        this.advertisingServeService = advertisingServeService;
        this.advertisingServeRepository = advertisingServeRepository;
    }

    /**
     * 广告投放新增
     */
    @Transactional(rollbackFor = Exception.class)
    public void insert(AdvertisingServeAddCommand advertisingServeAddCommand) {
        AdvertisingServeAdd advertisingServeAdd = new AdvertisingServeAdd();
        BeanUtils.convertBean(advertisingServeAddCommand, advertisingServeAdd);
        // The type is set after conversion so it always overrides whatever convertBean copied,
        // which keeps serves created here apart from the DEVICE ones.
        advertisingServeAdd.setAdvertisingType(AdvertisingServeTypeConstant.AFTER_PAY);
        advertisingServeService.advertisingServeAdd(advertisingServeAdd);
    }

    /**
     * 广告投放新增
     */
    @Transactional(rollbackFor = Exception.class)
    public void insert(AdvertisingServeAddCommand advertisingServeAddCommand, AdvertisingAuditRecordeCommand recordeCommand) {
        AdvertisingServeAdd advertisingServeAdd = new AdvertisingServeAdd();
        BeanUtils.convertBean(advertisingServeAddCommand, advertisingServeAdd);
        advertisingServeAdd.setAdvertisingType(AdvertisingServeTypeConstant.AFTER_PAY);
        // The serve returned by the service supplies the generated id; the caller's record command
        // is changed in place to carry that id before the audit row is inserted.
        AdvertisingServe advertisingServe = advertisingServeService.advertisingServeAdd(advertisingServeAdd);
        recordeCommand.setAdvertisingServeId(advertisingServe.getId().getId());
        // This runs in the same transaction as the serve insert, so a failure while writing the
        // audit record also rolls back the serve.
        autoAdvertisingServeMapper.insertAuditRecord(recordeCommand);
    }

    /**
     * 广告投放删除
     */
    @Transactional(rollbackFor = Exception.class)
    public void deleteFromId(Long advertisingServeId) {
        // A missing id is rejected before it is wrapped and passed to the service.
        if (advertisingServeId == null) {
            throw new AdvertisingServeIdIsNullException();
        }
        advertisingServeService.advertisingServeDelete(new AdvertisingServeId(advertisingServeId));
    }

    /**
     * 广告投放编辑
     */
    @Transactional(rollbackFor = Exception.class)
    public void edit(AdvertisingServeEditCommand advertisingServeEditCommand) {
        AdvertisingServeEdit advertisingServeEdit = new AdvertisingServeEdit();
        BeanUtils.convertBean(advertisingServeEditCommand, advertisingServeEdit);
        // As in insert, the AFTER_PAY type replaces any type that came from the command.
        advertisingServeEdit.setAdvertisingType(AdvertisingServeTypeConstant.AFTER_PAY);
        advertisingServeService.advertisingServeEdit(advertisingServeEdit);
    }

    /**
     * 开始投放
     */
    @Transactional(rollbackFor = Exception.class)
    public void startStatus(AdvertisingServeId advertisingServeId) {
        AdvertisingServe advertisingServe = advertisingServeRepository.fromId(advertisingServeId);
        if (advertisingServe == null) {
            throw new AdvertisingServeIsNullException();
        }
        // A serve that is already started, or already submitted for audit, cannot be started
        // again; any other status goes on to beginServe.
        if (AdvertisingServe.Status.START.equals(advertisingServe.getStatus())) {
            throw new AdvertisingServeException("投放已开始");
        }
        if (AdvertisingServe.Status.AUDITSTART.equals(advertisingServe.getStatus())) {
            throw new AdvertisingServeException("已提交审核");
        }
        //调用开始投放方法
        advertisingServe.beginServe();
        // The serve is saved through update, whereas stopStatus saves through updateNoSnapshot, so
        // the two transitions are persisted by different repository calls.
        advertisingServeRepository.update(advertisingServe);
    }

    /**
     * 投放停止
     */
    public void stopStatus(AdvertisingServeId advertisingServeId) {
        // Unlike startStatus, this method has no @Transactional annotation of its own, so this
        // class does not wrap the load and the save in one transaction.
        AdvertisingServe advertisingServe = advertisingServeRepository.fromId(advertisingServeId);
        if (advertisingServe == null) {
            throw new AdvertisingServeIsNullException();
        }
        // Only a serve that is already stopped is rejected; a started serve, or one awaiting
        // audit, can still be stopped.
        if (AdvertisingServe.Status.STOP.equals(advertisingServe.getStatus())) {
            throw new AdvertisingServeException("投放已停止");
        }
        //调用停止投放方法
        advertisingServe.close();
        advertisingServeRepository.updateNoSnapshot(advertisingServe);
    }

}
