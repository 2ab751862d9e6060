/*
 * Converts advertising tactics between the domain AdvertisingTactics and the
 * AutoAdvertisingTactics row, using one mapper. fromId reads a row by key and rebuilds the domain
 * object. update and save copy domain fields onto a fresh row before writing it, and save then
 * puts the generated key back on the domain object. Deletion keeps the row: it reloads it, sets
 * its delete flag to 1 and writes it back.
 */
package com.brivitra.advertising.domain.model;

import com.brivitra.advertising.dao.mapper.AutoAdvertisingTacticsMapper;
import com.brivitra.advertising.dao.mapper.model.AutoAdvertisingTactics;
import com.brivitra.advertising.model.AdvertisingTacticsId;
import com.brivitra.dddbase.Repository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AdvertisingTacticsRepository implements Repository<AdvertisingTactics, AdvertisingTacticsId> {

    /**
     * Spring injects this into the field, and every read and write in this class goes through this
     * one mapper.
     */
    @Autowired
    private AutoAdvertisingTacticsMapper autoAdvertisingTacticsMapper;
    /**
     * 对应一个实体 通过 实例Id
     *
     * @param advertisingTacticsId 唯一标识
     * @return 实体信息
     */
    @Override
    public AdvertisingTactics fromId(AdvertisingTacticsId advertisingTacticsId) {
        // Returns null instead of throwing when no row has this key; AdvertisingServeService
        // relies on that null to raise AdvertisingTacticsIsNullException.
        AutoAdvertisingTactics autoAdvertisingTactics =autoAdvertisingTacticsMapper.selectByPrimaryKey(advertisingTacticsId.getId());
        if(autoAdvertisingTactics == null){
            return null;
        }
        return new AdvertisingTactics(new AdvertisingTacticsId(autoAdvertisingTactics.getId().longValue()),autoAdvertisingTactics.getAdTacticsName(),
                autoAdvertisingTactics.getAdvertisingType(),autoAdvertisingTactics.getWeights(),autoAdvertisingTactics.getCreateTime(),autoAdvertisingTactics.getUpdateTime());
    }

    @Override
    public void update(AdvertisingTactics advertisingTactics) {
        // Only id, weights, type, name and updateTime are copied; createTime is left unset, so
        // this update carries no creation time.
        AutoAdvertisingTactics autoAdvertisingTactics = new AutoAdvertisingTactics();
        autoAdvertisingTactics.setId(advertisingTactics.getId().getId());
        autoAdvertisingTactics.setWeights(advertisingTactics.getWeights());
        autoAdvertisingTactics.setAdvertisingType(advertisingTactics.getAdvertisingType());
        autoAdvertisingTactics.setAdTacticsName(advertisingTactics.getAdTacticsName());
        autoAdvertisingTactics.setUpdateTime(advertisingTactics.getUpdateTime());
        autoAdvertisingTacticsMapper.updateByPrimaryKeySelective(autoAdvertisingTactics);
    }

    @Override
    public void save(AdvertisingTactics advertisingTactics) {
        AutoAdvertisingTactics autoAdvertisingTactics = new AutoAdvertisingTactics();
        autoAdvertisingTactics.setWeights(advertisingTactics.getWeights());
        autoAdvertisingTactics.setAdTacticsName(advertisingTactics.getAdTacticsName());
        autoAdvertisingTactics.setAdvertisingType(advertisingTactics.getAdvertisingType());
        autoAdvertisingTactics.setCreateTime(advertisingTactics.getCreateTime());
        autoAdvertisingTactics.setUpdateTime(advertisingTactics.getUpdateTime());
        autoAdvertisingTacticsMapper.insertSelective(autoAdvertisingTactics);
        // The id is read back from the row after insertSelective, so the insert is expected to
        // place the generated key on that same row object.
        advertisingTactics.setId(new AdvertisingTacticsId(autoAdvertisingTactics.getId()));
    }

    public void deleteByAdvertisingTacticsId(AdvertisingTacticsId advertisingTacticsId) {
        // The row must exist, because nothing checks for a missing row before its delete flag is
        // set.
        AutoAdvertisingTactics autoAdvertisingTactics = autoAdvertisingTacticsMapper.selectByPrimaryKey(advertisingTacticsId.getId());
        autoAdvertisingTactics.setDelete(1);
        autoAdvertisingTacticsMapper.updateByPrimaryKey(autoAdvertisingTactics);
    }
}
