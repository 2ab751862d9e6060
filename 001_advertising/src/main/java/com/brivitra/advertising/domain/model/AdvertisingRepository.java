/*
 * Stores and loads Advertising entities through AutoAdvertisingMapper, converting by hand between
 * the entity and the AutoAdvertising row. Writes go through convertToIn and a selective mapper
 * call. Reads go through convertToDomain, which returns null for a missing row. After insertion,
 * save reads the id back from the row object and sets it on the entity, so callers can use the new
 * id straight away.
 */
package com.brivitra.advertising.domain.model;

import com.brivitra.advertising.dao.mapper.AutoAdvertisingMapper;
import com.brivitra.advertising.dao.mapper.model.AutoAdvertising;
import com.brivitra.advertising.model.AdvertisingId;
import com.brivitra.advertising.model.AdvertisingTemplateId;
import com.brivitra.dddbase.Repository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Description: 广告仓储层
 **/
@Component
public class AdvertisingRepository implements Repository<Advertising, AdvertisingId> {
    
    @Autowired
    private AutoAdvertisingMapper autoAdvertisingMapper;


    @Override
    public Advertising fromId(AdvertisingId advertisingId) {
        // A missing row yields null, and a null argument throws on getId.
        return convertToDomain(autoAdvertisingMapper.selectByPrimaryKey(advertisingId.getId()));
    }

    @Override
    public void update(Advertising advertising) {
        // The update matches by primary key, so the ad must already have an id. Callers normally
        // run Advertising.update first, which sets a fresh updateTime.
        autoAdvertisingMapper.updateByPrimaryKeySelective(convertToIn(advertising));
    }

    @Override
    public void save(Advertising advertising) {
        AutoAdvertising inAdvertising=convertToIn(advertising);
        autoAdvertisingMapper.insertSelective(inAdvertising);
        // The id comes from the row object after insertSelective, so it is whatever the mapper
        // left in that object.
        advertising.setId(new AdvertisingId(inAdvertising.getId()));
    }

    private AutoAdvertising convertToIn(Advertising advertising){
        AutoAdvertising inAdvertising=new AutoAdvertising();
        // A new ad has no id yet, so null is passed to the insert.
        inAdvertising.setId(advertising.getId()==null?null:advertising.getId().getId());
        inAdvertising.setAdName(advertising.getAdName());
        inAdvertising.setAdExplanation(advertising.getAdExplanation());
        inAdvertising.setAdvertisingTemplateId(advertising.getAdvertisingTemplateId()==null?null:advertising.getAdvertisingTemplateId().getId());
        inAdvertising.setType(advertising.getType());
        inAdvertising.setSourceType(advertising.getSourceType());
        // Both times are passed through as held by the entity; this method creates no new
        // timestamps.
        inAdvertising.setCreateTime(advertising.getCreateTime());
        inAdvertising.setUpdateTime(advertising.getUpdateTime());
        return inAdvertising;
    }

    private Advertising convertToDomain(AutoAdvertising inAdvertising){
        if(inAdvertising == null)
            return null;
        // The seven-argument constructor keeps the stored template id and times rather than the
        // defaults of 1 and the current time.
        Advertising advertising=new Advertising(inAdvertising.getAdName(),inAdvertising.getAdExplanation(),new AdvertisingTemplateId(inAdvertising.getAdvertisingTemplateId()),inAdvertising.getType(),inAdvertising.getSourceType(),inAdvertising.getCreateTime(),inAdvertising.getUpdateTime());
        advertising.setId(new AdvertisingId(inAdvertising.getId()));
        return advertising;
    }
}
