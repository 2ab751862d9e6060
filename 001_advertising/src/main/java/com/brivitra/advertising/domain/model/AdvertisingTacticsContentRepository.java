/*
 * Translates between AdvertisingTacticsContent entities and the InAdvertisingTacticsContent rows
 * handled by the injected mapper. Reads unwrap the id value object to a raw key and wrap the row's
 * columns back into fresh id value objects. Writes copy the entity's fields into a new row object.
 */
package com.brivitra.advertising.domain.model;

import com.brivitra.advertising.model.AdvertisingTacticsContentId;
import com.brivitra.advertising.model.AdvertisingTacticsTypeId;
import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InAdvertisingTacticsContentMapper;
import com.brivitra.partner.platform.model.InAdvertisingTacticsContent;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AdvertisingTacticsContentRepository implements Repository<AdvertisingTacticsContent,AdvertisingTacticsContentId>{
    @Autowired
    private InAdvertisingTacticsContentMapper inAdvertisingTacticsContentMapper;

    @Override
    public AdvertisingTacticsContent fromId(AdvertisingTacticsContentId advertisingTacticsContentId) {
        // A missing row gives null from the mapper, which is passed on as a null entity rather
        // than an exception.
        InAdvertisingTacticsContent inAdvertisingTacticsContent = inAdvertisingTacticsContentMapper.selectByPrimaryKey(advertisingTacticsContentId.getId());
        return inAdvertisingTacticsContent == null?null:new AdvertisingTacticsContent(
                new AdvertisingTacticsContentId(inAdvertisingTacticsContent.getId()),
                new AdvertisingTacticsTypeId(inAdvertisingTacticsContent.getAdvertisingTacticsTypeId()),
                inAdvertisingTacticsContent.getAdTacticsContent(),
                inAdvertisingTacticsContent.getAdTacticsContentType()
                );
    }

    @Override
    public void update(AdvertisingTacticsContent advertisingTacticsContent) {

    }

    @Override
    public void save(AdvertisingTacticsContent advertisingTacticsContent) {
        // The row's id is left unset here, so the stored key comes from the insert rather than
        // from the entity.
        InAdvertisingTacticsContent inAdvertisingTacticsContent = new InAdvertisingTacticsContent();
        inAdvertisingTacticsContent.setAdTacticsContent(advertisingTacticsContent.getAdTacticsContent());
        inAdvertisingTacticsContent.setAdTacticsContentType(advertisingTacticsContent.getAdTacticsContentType());
        inAdvertisingTacticsContent.setAdvertisingTacticsTypeId(advertisingTacticsContent.getAdvertisingTacticsTypeId().getId());
        // insertSelective, in MyBatis Generator style, writes only non-null properties, so columns
        // left unset fall back to their database defaults.
        inAdvertisingTacticsContentMapper.insertSelective(inAdvertisingTacticsContent);
        // Writes the row's id back onto the caller's entity, so the instance carries its key once
        // save returns; this needs insertSelective to have filled the row's id.
        advertisingTacticsContent.setId(new AdvertisingTacticsContentId(inAdvertisingTacticsContent.getId()));
    }
}
