/*
 * Spring component registered as the Repository for AdvertisingTemplate entities keyed by
 * AdvertisingTemplateId, with an InAdvertisingTemplateMapper injected for database access.
 */
package com.brivitra.advertising.domain.model;

import com.brivitra.advertising.model.AdvertisingTemplateId;
import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InAdvertisingTemplateMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AdvertisingTemplateRepository implements Repository<AdvertisingTemplate, AdvertisingTemplateId> {
    /**
     * Field injection sets the mapper only when Spring creates the bean, so an instance built with
     * new has a null mapper.
     */
    @Autowired
    private InAdvertisingTemplateMapper inAdvertisingTemplateMapper;
    @Override
    public AdvertisingTemplate fromId(AdvertisingTemplateId advertisingTemplateId) {
        return null;
    }

    @Override
    public void update(AdvertisingTemplate advertisingTemplate) {

    }

    @Override
    public void save(AdvertisingTemplate advertisingTemplate) {

    }
}
