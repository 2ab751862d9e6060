/*
 * Spring component registered as the Repository for RegionAssociate entities keyed by
 * RegionAssociateId, with an InRegionAssociateMapper injected for row access.
 */
package com.brivitra.advertising.domain.model;

import com.brivitra.advertising.model.RegionAssociateId;
import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InRegionAssociateMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RegionAssociateRepository implements Repository<RegionAssociate,RegionAssociateId> {
    /**
     * Spring sets this by field injection after construction, so the mapper is null in an instance
     * created with new.
     */
    @Autowired
    private InRegionAssociateMapper inRegionAssociateMapper;

    @Override
    public RegionAssociate fromId(RegionAssociateId regionAssociateId) {
        return null;
    }

    @Override
    public void update(RegionAssociate regionAssociate) {

    }

    @Override
    public void save(RegionAssociate regionAssociate) {

    }
}
