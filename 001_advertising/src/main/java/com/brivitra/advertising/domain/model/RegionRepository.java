/*
 * Spring component registered as the Repository for Region entities keyed by RegionId, with an
 * InRegionMapper set by field injection when Spring creates the bean.
 */
package com.brivitra.advertising.domain.model;

import com.brivitra.advertising.model.RegionId;
import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InRegionMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RegionRepository implements Repository<Region,RegionId> {
    @Autowired
    private InRegionMapper inRegionMapper;

    @Override
    public Region fromId(RegionId regionId) {
        return null;
    }

    @Override
    public void update(Region region) {

    }

    @Override
    public void save(Region region) {

    }
}
