/*
 * Reads one advertising template DTO by id by passing the call straight to the template mapper and
 * returning its result unchanged.
 */
package com.brivitra.advertising.query;

import com.brivitra.advertising.query.dal.mapper.AdvertisingTemplateMapper;
import com.brivitra.advertising.query.dto.AdvertisingTemplateDTO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AdvertisingTemplateQuery {

    @Autowired
    private AdvertisingTemplateMapper advertisingTemplateMapper;

    public AdvertisingTemplateDTO getById(Long id) {
        return advertisingTemplateMapper.getById(id);
    }
}
