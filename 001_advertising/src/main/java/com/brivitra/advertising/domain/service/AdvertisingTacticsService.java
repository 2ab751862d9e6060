/*
 * Creates, edits and deletes ad tactics. Each tactic is saved as a row with child type rows, each
 * carrying content rows for one targeting value: a time period, pay entry, region, agent or
 * merchant id. Add and edit reject a name another tactic already uses. Both then share
 * addTacticsTypeAndContentById, which writes the child rows and rebuilds the tactic's weight from
 * the kinds of targeting supplied. Edit first deletes the existing type rows and re-adds them from
 * the edited values. Delete refuses while the mapper reports started serves using the tactic.
 */
package com.brivitra.advertising.domain.service;

import com.brivitra.advertising.dal.mapper.AdvertisingTacticsMapper;
import com.brivitra.advertising.dao.mapper.AutoAdvertisingTacticsMapper;
import com.brivitra.advertising.domain.model.AdvertisingTactics;
import com.brivitra.advertising.domain.model.AdvertisingTacticsContent;
import com.brivitra.advertising.domain.model.AdvertisingTacticsContentRepository;
import com.brivitra.advertising.domain.model.AdvertisingTacticsRepository;
import com.brivitra.advertising.domain.model.AdvertisingTacticsType;
import com.brivitra.advertising.domain.model.AdvertisingTacticsTypeRepository;
import com.brivitra.advertising.domain.service.model.AdvertisingTacticsAdd;
import com.brivitra.advertising.domain.service.model.AdvertisingTacticsEdit;
import com.brivitra.advertising.exception.AdvertisingSeveNameException;
import com.brivitra.advertising.exception.AdvertisingTacticsException;
import com.brivitra.advertising.model.AdvertisingDateUtils;
import com.brivitra.advertising.model.AdvertisingTacticsId;
import com.brivitra.advertising.model.AdvertisingTacticsTypeId;
import com.brivitra.advertising.model.AdvertisingWeek;
import com.brivitra.advertising.model.TacticsContentType;
import com.brivitra.advertising.model.TacticsType;
import com.brivitra.partner.platform.model.InAdvertisingServe;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * 广告相关domainService
 */
@Component
public class AdvertisingTacticsService {



    private final AdvertisingTacticsRepository advertisingTacticsRepository;

    private final AdvertisingTacticsTypeRepository advertisingTacticsTypeRepository;

    private final AdvertisingTacticsContentRepository advertisingTacticsContentRepository;

    /**
     * Used for the bulk delete of type rows on edit and the started-serve lookup on delete.
     */
    private final AdvertisingTacticsMapper advertisingTacticsMapper;

    /**
     * Field-injected, unlike the constructor-injected collaborators; used only for the duplicate
     * name count.
     */
    @Autowired
    private AutoAdvertisingTacticsMapper autoAdvertisingTacticsMapper;

    @Autowired
    public AdvertisingTacticsService (AdvertisingTacticsRepository advertisingTacticsRepository,
                                      AdvertisingTacticsTypeRepository advertisingTacticsTypeRepository,
                                      AdvertisingTacticsContentRepository advertisingTacticsContentRepository,
                                      AdvertisingTacticsMapper advertisingTacticsMapper) {
        this.advertisingTacticsRepository = advertisingTacticsRepository;
        this.advertisingTacticsTypeRepository = advertisingTacticsTypeRepository;
        this.advertisingTacticsContentRepository = advertisingTacticsContentRepository;
        this.advertisingTacticsMapper = advertisingTacticsMapper;
    }


    //添加广告策略
    @Transactional(rollbackFor = Exception.class)
    public AdvertisingTacticsId advertisingTacticsAdd(AdvertisingTacticsAdd advertisingTacticsAdd) {
        AdvertisingTactics advertisingTactics = new AdvertisingTactics(advertisingTacticsAdd.getName(), advertisingTacticsAdd.getAdvertisingType());
        // Counts tactics with this name; edit passes the tactic's own id where this passes 0L.
        long cnt = autoAdvertisingTacticsMapper.countByName(advertisingTacticsAdd.getName(), 0L);
        if (cnt > 0) {
            throw new AdvertisingSeveNameException();
        }
        // Saved before its children so it has an id for the type rows to reference.
        advertisingTacticsRepository.save(advertisingTactics);//保存广告策略

        addTacticsTypeAndContentById(advertisingTacticsAdd, advertisingTactics);
        return  advertisingTactics.getId();
    }
    //编辑广告策略
    @Transactional(rollbackFor = Exception.class)
    public void advertisingTacticsUpdate(AdvertisingTacticsEdit advertisingTacticsEdit) {
        // Runs before the existence and name checks; if either throws, the transaction rolls back
        // and these rows return.
        advertisingTacticsMapper.deleteAdTacticsTypeByAdTacticsId(advertisingTacticsEdit.getId());//清空策略原有的类型与内容
        AdvertisingTactics advertisingTactics = advertisingTacticsRepository.fromId(new AdvertisingTacticsId(advertisingTacticsEdit.getId()));
        if (advertisingTactics == null) {
            throw new AdvertisingTacticsException("策略不存在");
        }
        long cnt = autoAdvertisingTacticsMapper.countByName(advertisingTacticsEdit.getName(), advertisingTacticsEdit.getId());
        if (cnt > 0) {
            throw new AdvertisingSeveNameException();
        }
        // Name and advertising type are changed together and written before the child rows are
        // rebuilt.
        advertisingTactics.editName(advertisingTacticsEdit.getName(), advertisingTacticsEdit.getAdvertisingType());
        advertisingTacticsRepository.update(advertisingTactics);
        AdvertisingTacticsAdd advertisingTacticsAdd =  new AdvertisingTacticsAdd();
        // Copies same-named properties from the edit object into an add object, leaving out id, so
        // the shared helper can rebuild the child rows.
        BeanUtils.copyProperties(advertisingTacticsEdit, advertisingTacticsAdd, "id");
        addTacticsTypeAndContentById(advertisingTacticsAdd, advertisingTactics);
    }
    //删除广告策略
    @Transactional(rollbackFor = Exception.class)
    public void advertisingTacticsDelete(AdvertisingTacticsId advertisingTacticsId) {

        AdvertisingTactics advertisingTactics = advertisingTacticsRepository.fromId(advertisingTacticsId);
        if (advertisingTactics == null) {
            throw new AdvertisingTacticsException("策略不存在");
        }

        // A null or empty result means no started serve uses the tactic; any entry blocks
        // deletion.
        List<InAdvertisingServe> inAdvertisingServes = advertisingTacticsMapper.startServeByTacticsId(advertisingTacticsId.getId());
        if (inAdvertisingServes != null && inAdvertisingServes.size() > 0) {
            throw new AdvertisingTacticsException("策略正在被使用，无法删除");
        }
        advertisingTacticsRepository.deleteByAdvertisingTacticsId(advertisingTacticsId);

    }

    //添加广告策略的类型与内容
    private void addTacticsTypeAndContentById(AdvertisingTacticsAdd advertisingTacticsAdd, AdvertisingTactics advertisingTactics) {
        AdvertisingTacticsType advertisingTacticsType;
        AdvertisingTacticsContent advertisingTacticsContent;
        // Weight is cleared before counting, so rebuilding on edit does not stack onto the old
        // weight.
        advertisingTactics.weightsClear();
        if (advertisingTacticsAdd.getPeriodTime() != null && advertisingTacticsAdd.getPeriodTime().size() > 0) {

            List<AdvertisingTacticsAdd.PeriodTime> periodTime = advertisingTacticsAdd.getPeriodTime();
            // check turns true when a period's weeks differ from the ALL_DAY code or any start or
            // end time is saved; weightsAdd is called for periods only if it stays false.
            Boolean check = false;
                for (AdvertisingTacticsAdd.PeriodTime period : periodTime) {
                    if (!AdvertisingWeek.ALL_DAY.code.equals(period.getWeeks())) {
                        check = true;
                    }
                    // One PERIOD type row per time entry, saved even when weeks is empty, in which
                    // case it gets no content rows.
                    for (AdvertisingTacticsAdd.Time time : period.getTime()) {
                        advertisingTacticsType = new AdvertisingTacticsType(advertisingTactics.getId(), TacticsType.PERIOD.code);
                        advertisingTacticsTypeRepository.save(advertisingTacticsType);
                        // Start and end times are saved only inside this block, so times under an
                        // empty weeks value are dropped.
                        if (period.getWeeks() != null && !"".equals(period.getWeeks())) {
                            advertisingTacticsContent = new AdvertisingTacticsContent(advertisingTacticsType.getId(),
                                    period.getWeeks(), TacticsContentType.PERIOD_WEEK.code);
                            advertisingTacticsContentRepository.save(advertisingTacticsContent);
                            if (time.getStartTime() != null && !"".equals(time.getStartTime())) {
                                // Each time is validated before its content row is saved.
                                AdvertisingDateUtils.checkValidDate(time.getStartTime());
                                advertisingTacticsContent = new AdvertisingTacticsContent(advertisingTacticsType.getId(),
                                        time.getStartTime(), TacticsContentType.PERIOD_STARTTIME.code);
                                advertisingTacticsContentRepository.save(advertisingTacticsContent);
                                check = true;
                            }
                            if (time.getEndTime() != null && !"".equals(time.getEndTime())) {
                                AdvertisingDateUtils.checkValidDate(time.getEndTime());
                                advertisingTacticsContent = new AdvertisingTacticsContent(advertisingTacticsType.getId(),
                                        time.getEndTime(),TacticsContentType.PERIOD_ENDTIME.code);
                                advertisingTacticsContentRepository.save(advertisingTacticsContent);
                                check = true;
                            }
                        }
                    }
                }
            // Example: a single period whose weeks equal the ALL_DAY code with empty times leaves
            // check false and adds weight; any other period leaves the weight unchanged.
            if (! check) {
                advertisingTactics.weightsAdd();
            }
        }

        // weightsAdd is called once for the list, not per entry; each pay entry gets its own type
        // row with one SIMPLE content row.
        if (advertisingTacticsAdd.getPayEntrys() != null && advertisingTacticsAdd.getPayEntrys().size() > 0) {
            advertisingTactics.weightsAdd();
            List<String> payEntrys = advertisingTacticsAdd.getPayEntrys();
            payEntrys.forEach(payEntry -> {
                AdvertisingTacticsType advertisingTacticsType1 = new AdvertisingTacticsType(advertisingTactics.getId(), TacticsType.PAY_ENTRY.code);
                advertisingTacticsTypeRepository.save(advertisingTacticsType1);
                AdvertisingTacticsContent advertisingTacticsContent1 = new AdvertisingTacticsContent(advertisingTacticsType1.getId(), payEntry, TacticsContentType.SIMPLE.code);
                advertisingTacticsContentRepository.save(advertisingTacticsContent1);
            });
        }

        // Same pattern for regions, with each id stored as its string form.
        if (advertisingTacticsAdd.getRegionId() != null && advertisingTacticsAdd.getRegionId().size() > 0) {
            advertisingTactics.weightsAdd();
            List<Long> regionIds = advertisingTacticsAdd.getRegionId();
            regionIds.forEach(region -> {
                AdvertisingTacticsType advertisingTacticsType1 = new AdvertisingTacticsType(advertisingTactics.getId(), TacticsType.REGION.code);
                advertisingTacticsTypeRepository.save(advertisingTacticsType1);
                AdvertisingTacticsContent advertisingTacticsContent1 = new AdvertisingTacticsContent(advertisingTacticsType1.getId(), String.valueOf(region), TacticsContentType.SIMPLE.code);
                advertisingTacticsContentRepository.save(advertisingTacticsContent1);
            });
        }
        // Same pattern for agent ids: one weightsAdd for the list, one type row and one content
        // row per id.
        if (advertisingTacticsAdd.getAgentId() != null && advertisingTacticsAdd.getAgentId().size() > 0) {
            advertisingTactics.weightsAdd();
            List<Long> agentIds = advertisingTacticsAdd.getAgentId();
            agentIds.forEach(agentId -> {
                AdvertisingTacticsType advertisingTacticsType1 = new AdvertisingTacticsType(advertisingTactics.getId(), TacticsType.AGENT_ID.code);
                advertisingTacticsTypeRepository.save(advertisingTacticsType1);
                AdvertisingTacticsContent advertisingTacticsContent1 = new AdvertisingTacticsContent(advertisingTacticsType1.getId(), String.valueOf(agentId), TacticsContentType.SIMPLE.code);
                advertisingTacticsContentRepository.save(advertisingTacticsContent1);
            });
        }
        // Same pattern for merchant ids, one type and content row per id.
        if (advertisingTacticsAdd.getMerchantId() != null && advertisingTacticsAdd.getMerchantId().size() > 0) {
            advertisingTactics.weightsAdd();
            List<Long> merchantIds = advertisingTacticsAdd.getMerchantId();
            merchantIds.forEach(merchantId -> {
                AdvertisingTacticsType advertisingTacticsType1 = new AdvertisingTacticsType(advertisingTactics.getId(), TacticsType.MERCHANT_ID.code);
                advertisingTacticsTypeRepository.save(advertisingTacticsType1);
                AdvertisingTacticsContent advertisingTacticsContent1 = new AdvertisingTacticsContent(advertisingTacticsType1.getId(), String.valueOf(merchantId), TacticsContentType.SIMPLE.code);
                advertisingTacticsContentRepository.save(advertisingTacticsContent1);
            });
        }
        // Second write of the tactic, carrying the weight computed above; the earlier save or
        // update ran before the weight was known.
        advertisingTacticsRepository.update(advertisingTactics);//回向更新广告策略权重
    }



}
