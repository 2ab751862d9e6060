/*
 * Maps AdvertisingTacticsType entities to InAdvertisingTacticsType rows through the injected
 * mapper. Single lookups go by primary key, while fromAdvertisingTacticsId builds a criteria
 * Example to fetch every type under one tactic. Each read wraps raw column values in fresh id
 * value objects. save copies the entity into a new row, inserts it and writes the row's id back
 * onto the entity.
 */
package com.brivitra.advertising.domain.model;

import com.brivitra.advertising.model.AdvertisingTacticsId;
import com.brivitra.advertising.model.AdvertisingTacticsTypeId;
import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InAdvertisingTacticsTypeMapper;
import com.brivitra.partner.platform.model.InAdvertisingTacticsType;
import com.brivitra.partner.platform.model.InAdvertisingTacticsTypeExample;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AdvertisingTacticsTypeRepository implements Repository<AdvertisingTacticsType,AdvertisingTacticsTypeId>{
    @Autowired
    private InAdvertisingTacticsTypeMapper inAdvertisingTacticsTypeMapper;

    @Override
    public AdvertisingTacticsType fromId(AdvertisingTacticsTypeId advertisingTacticsTypeId) {
        // Null from the mapper means no matching row, and the method then returns null.
        InAdvertisingTacticsType inAdvertisingTacticsType = inAdvertisingTacticsTypeMapper.selectByPrimaryKey(advertisingTacticsTypeId.getId());
        return inAdvertisingTacticsType == null?null:new AdvertisingTacticsType(
                new AdvertisingTacticsTypeId(inAdvertisingTacticsType.getId()),
                new AdvertisingTacticsId(inAdvertisingTacticsType.getAdvertisingTacticsId()),
                inAdvertisingTacticsType.getAdTacticsType());
    }

    @Override
    public void update(AdvertisingTacticsType advertisingTacticsType) {

    }

    @Override
    public void save(AdvertisingTacticsType advertisingTacticsType) {
        InAdvertisingTacticsType inAdvertisingTacticsType = new InAdvertisingTacticsType();
        inAdvertisingTacticsType.setAdTacticsType(advertisingTacticsType.getAdTacticsType());
        inAdvertisingTacticsType.setAdvertisingTacticsId(advertisingTacticsType.getAdvertisingTacticsId().getId());
        inAdvertisingTacticsTypeMapper.insertSelective(inAdvertisingTacticsType);
        // Copies the row's id onto the caller's entity, so the same instance is identified once
        // save returns.
        advertisingTacticsType.setId(new AdvertisingTacticsTypeId(inAdvertisingTacticsType.getId()));
    }

    public List<AdvertisingTacticsType> fromAdvertisingTacticsId(AdvertisingTacticsId advertisingTacticsId) {
        InAdvertisingTacticsTypeExample inAdvertisingTacticsTypeExample = new InAdvertisingTacticsTypeExample();
        // Filters on the tactic id column only; no ordering is set, so rows come back in whatever
        // order the query yields.
        inAdvertisingTacticsTypeExample.createCriteria().andAdvertisingTacticsIdEqualTo(advertisingTacticsId.getId());
        List<InAdvertisingTacticsType> inAdvertisingTacticsTypes = inAdvertisingTacticsTypeMapper.selectByExample(inAdvertisingTacticsTypeExample);
        List<AdvertisingTacticsType> advertisingTacticsTypes = new ArrayList<>();
        // When nothing matches, the method returns null, not an empty list, so callers must
        // null-check before iterating.
        if(inAdvertisingTacticsTypes!=null&&inAdvertisingTacticsTypes.size()>0){
            // Each row becomes a new entity in the mapper's list order; for example, two rows
            // under tactic id 7 give a two-element list, each holding tactic id 7.
            inAdvertisingTacticsTypes.forEach(inAdvertisingTacticsType->{
                advertisingTacticsTypes.add(new AdvertisingTacticsType(
                        new AdvertisingTacticsTypeId(inAdvertisingTacticsType.getId()),
                        new AdvertisingTacticsId(inAdvertisingTacticsType.getAdvertisingTacticsId()),
                        inAdvertisingTacticsType.getAdTacticsType()));
            });
            return advertisingTacticsTypes;
        }else{
            return null;
        }
    }

}
