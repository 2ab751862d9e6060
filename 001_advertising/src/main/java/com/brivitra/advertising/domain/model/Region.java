/*
 * Domain entity for a region with a name, a code string and pId, a RegionId that refers to another
 * region.
 */
package com.brivitra.advertising.domain.model;

import com.brivitra.advertising.model.RegionId;
import com.brivitra.dddbase.Entity;

//区域表
public class Region extends Entity<RegionId> {
    private String reName;
    private String reCode;
    private RegionId pId;

    public String getReName() {
        return reName;
    }

    public String getReCode() {
        return reCode;
    }

    public RegionId getPId() {
        return pId;
    }

    /**
     * The region's own id is not set here and stays unset until it is assigned through the Entity
     * base.
     */
    public Region(String reName, String reCode, RegionId pId) {
        this.reName = reName;
        this.reCode = reCode;
        this.pId = pId;
    }

    public Region() {
    }
}
