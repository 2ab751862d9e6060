/*
 * Domain entity linking one region id to one signed region id, each wrapped in its own value
 * object.
 */
package com.brivitra.advertising.domain.model;

import com.brivitra.advertising.model.RegionAssociateId;
import com.brivitra.advertising.model.RegionId;
import com.brivitra.advertising.model.SignedRegionId;
import com.brivitra.dddbase.Entity;

//区域关联表
public class RegionAssociate extends Entity<RegionAssociateId> {
    private RegionId regionId;
    private SignedRegionId signedRegionId;

    public RegionId getRegionId() {
        return regionId;
    }

    public SignedRegionId getSignedRegionId() {
        return signedRegionId;
    }

    /**
     * Both ids are stored as given, with no null check, and no id is set for the association
     * itself.
     */
    public RegionAssociate(RegionId regionId, SignedRegionId signedRegionId) {
        this.regionId = regionId;
        this.signedRegionId = signedRegionId;
    }

    public RegionAssociate() {
    }
}
