/*
 * Spring component that serves read-only region lookups, passing each call straight to the
 * injected mapper and returning its list unchanged.
 */
package com.brivitra.advertising.query;

import com.brivitra.advertising.query.dal.mapper.AdvertisingRegionMapper;
import com.brivitra.advertising.query.dto.AdvertisingRegionDTO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AdvertisingRegionQuery {

    /**
     * Set once by the constructor and never changed; both query methods read from it.
     */
    private final AdvertisingRegionMapper advertisingRegionMapper;

    @Autowired
    public AdvertisingRegionQuery(AdvertisingRegionMapper advertisingRegionMapper) {
        this.advertisingRegionMapper = advertisingRegionMapper;
    }


    /**
     * 获取省级地区
     *
     * @return 省级地区列表
     */
    public List<AdvertisingRegionDTO> advertisingProvince() {
        return advertisingRegionMapper.advertisingProvince();
    }

    /**
     * 获取下级地区
     *
     * @param id 地区Id
     * @return 地区列表
     */
    public List<AdvertisingRegionDTO> advertisingRegionByPid(Long id) {
        // The id goes to the mapper without a null check, so a null id reaches the mapper
        // unchanged.
        return advertisingRegionMapper.advertisingRegionByPid(id);
    }
}
