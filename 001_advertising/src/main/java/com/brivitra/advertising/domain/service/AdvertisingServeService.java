/*
 * Adds, edits and deletes advertising serves. Add and edit load the referenced tactics and
 * advertising through their repositories and throw a separate exception when either is missing.
 * They then reject the name when a count query finds it, and only after that build or edit an
 * AdvertisingServe and persist it through AdvertisingServeRepository. Edit also loads the serve
 * being changed before any other check. Delete refuses a serve whose status is START and otherwise
 * removes it by id through AdvertisingServeMapper.
 */
package com.brivitra.advertising.domain.service;

import com.brivitra.advertising.dal.mapper.AdvertisingServeMapper;
import com.brivitra.advertising.dao.mapper.AutoAdvertisingServeMapper;
import com.brivitra.advertising.domain.model.Advertising;
import com.brivitra.advertising.domain.model.AdvertisingRepository;
import com.brivitra.advertising.domain.model.AdvertisingServe;
import com.brivitra.advertising.domain.model.AdvertisingServeRepository;
import com.brivitra.advertising.domain.model.AdvertisingTactics;
import com.brivitra.advertising.domain.model.AdvertisingTacticsRepository;
import com.brivitra.advertising.domain.service.model.AdvertisingServeAdd;
import com.brivitra.advertising.domain.service.model.AdvertisingServeEdit;
import com.brivitra.advertising.exception.AdvertisingIsNullException;
import com.brivitra.advertising.exception.AdvertisingServeException;
import com.brivitra.advertising.exception.AdvertisingServeIsNullException;
import com.brivitra.advertising.exception.AdvertisingSeveNameException;
import com.brivitra.advertising.exception.AdvertisingTacticsIsNullException;
import com.brivitra.advertising.model.AdvertisingServeId;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AdvertisingServeService {

    private final AdvertisingServeRepository advertisingServeRepository;
    private final AdvertisingTacticsRepository advertisingTacticsRepository;
    private final AdvertisingRepository advertisingRepository;
    private final AdvertisingServeMapper advertisingServeMapper;

    /**
     * Injected into the field rather than through the constructor; it is used only for the name
     * count in add and edit.
     */
    @Autowired
    private AutoAdvertisingServeMapper autoAdvertisingServeMapper;

    @Autowired
    public AdvertisingServeService(AdvertisingServeRepository advertisingServeRepository,
                                   AdvertisingTacticsRepository advertisingTacticsRepository,
                                   AdvertisingRepository advertisingRepository, AdvertisingServeMapper advertisingServeMapper) {
        this.advertisingServeRepository = advertisingServeRepository;
        this.advertisingTacticsRepository = advertisingTacticsRepository;
        this.advertisingRepository = advertisingRepository;
        this.advertisingServeMapper = advertisingServeMapper;
    }


    /**
     * 新增广告服务
     * @param advertisingServeAdd
     * @return
     */
    public AdvertisingServe advertisingServeAdd(AdvertisingServeAdd advertisingServeAdd){
        // Tactics are checked before the advertising, and each missing reference throws its own
        // exception type, so nothing is built or saved when either id is unknown.
        AdvertisingTactics advertisingTactics = advertisingTacticsRepository.fromId(advertisingServeAdd.getAdvertisingTacticsId());
        if(advertisingTactics==null){
            throw new AdvertisingTacticsIsNullException();
        }
        Advertising advertising = advertisingRepository.fromId(advertisingServeAdd.getAdvertisingId());
        if(advertising ==null){
            throw new AdvertisingIsNullException();
        }

        // On add there is no serve id yet, so 0L is passed where edit passes the serve's own id;
        // any count above zero rejects the name.
        long adcnt = autoAdvertisingServeMapper.selectCountByName(advertisingServeAdd.getName(), 0L);
        if (adcnt > 0) {
            throw new AdvertisingSeveNameException();
        }

        AdvertisingServe advertisingServe = new AdvertisingServe(advertisingServeAdd.getName(),advertisingServeAdd.getExplanation(),
                advertisingServeAdd.getServeStartTime(),advertisingServeAdd.getServeEndTime(),
                advertisingServeAdd.getAdvertisingTacticsId(),advertisingServeAdd.getAdvertisingId(),
                advertisingServeAdd.getPerClickPrice(),advertisingServeAdd.getPerSkipPrice(),
                advertisingServeAdd.getThousandShowPrice(),advertisingServeAdd.getBudget(),advertisingServeAdd.getAdvertisingType());
        // The same object that was saved is returned, so the caller sees whatever the repository
        // set on it during save.
        advertisingServeRepository.save(advertisingServe);
        return advertisingServe;
    }

    /**
     * 删除广告服务
     * @param advertisingServeId
     */
    public void advertisingServeDelete(AdvertisingServeId advertisingServeId){
        AdvertisingServe advertisingServe = advertisingServeRepository.fromId(advertisingServeId);
        if(advertisingServe == null){
            throw new AdvertisingServeIsNullException();
        }
        // Calling equals on the constant means a null status counts as not started instead of
        // throwing; only a START serve blocks deletion.
        if(AdvertisingServe.Status.START.equals(advertisingServe.getStatus())){
            throw new AdvertisingServeException("请先停止投放后操作");
        }
        // Removal goes through the mapper by raw id, not through the repository that loaded the
        // serve.
        advertisingServeMapper.deleteById(advertisingServeId.getId());
    }

    /**
     * 编辑广告服务
     * @param advertisingServeEdit
     */
    public void advertisingServeEdit(AdvertisingServeEdit advertisingServeEdit){
        // The serve itself is looked up first, so an unknown serve id fails with
        // AdvertisingServeIsNullException before the tactics or advertising ids are checked.
        AdvertisingServe advertisingServe = advertisingServeRepository.fromId(advertisingServeEdit.getAdvertisingServeId());
        if(advertisingServe == null){
            throw new AdvertisingServeIsNullException();
        }
        AdvertisingTactics advertisingTactics = advertisingTacticsRepository.fromId(advertisingServeEdit.getAdvertisingTacticsId());
        if(advertisingTactics==null){
            throw new AdvertisingTacticsIsNullException();
        }
        Advertising advertising = advertisingRepository.fromId(advertisingServeEdit.getAdvertisingId());
        if(advertising ==null){
            throw new AdvertisingIsNullException();
        }
        // This is the same count query as on add, with the edited serve's id in place of 0L. A
        // count of 1 or more throws before edit runs, so the loaded aggregate is left unchanged.
        long adcnt = autoAdvertisingServeMapper.selectCountByName(advertisingServeEdit.getName(), advertisingServeEdit.getAdvertisingServeId().getId());
        if (adcnt > 0) {
            throw new AdvertisingSeveNameException();
        }
        advertisingServe.edit(advertisingServeEdit.getName(),advertisingServeEdit.getExplanation(),
                advertisingServeEdit.getServeStartTime(),advertisingServeEdit.getServeEndTime(),
                advertisingServeEdit.getAdvertisingTacticsId(),advertisingServeEdit.getAdvertisingId(),
                advertisingServeEdit.getPerClickPrice(),advertisingServeEdit.getPerSkipPrice(),
                advertisingServeEdit.getThousandShowPrice(),advertisingServeEdit.getBudget(),advertisingServeEdit.getAdvertisingType());

        // Writing happens only after every lookup and the name check have passed, so a rejected
        // edit leaves storage untouched.
        advertisingServeRepository.updateAll(advertisingServe, 0);
    }
}
