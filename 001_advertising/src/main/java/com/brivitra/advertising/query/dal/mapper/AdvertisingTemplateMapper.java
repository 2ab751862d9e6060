package com.brivitra.advertising.query.dal.mapper;

import com.brivitra.advertising.query.dto.AdvertisingTemplateDTO;

public interface AdvertisingTemplateMapper {

    /**
     * AdvertisingTemplateQuery.getById calls this method directly and returns its result.
     */
    AdvertisingTemplateDTO getById(Long id);
}
