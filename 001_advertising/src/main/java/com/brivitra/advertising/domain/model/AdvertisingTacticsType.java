/*
 * Domain entity for a tactic type: a type label string tied to the id of the advertising tactic it
 * belongs to. Its values are fixed by the constructors and read through getters.
 */
package com.brivitra.advertising.domain.model;

import com.brivitra.advertising.model.AdvertisingTacticsId;
import com.brivitra.advertising.model.AdvertisingTacticsTypeId;
import com.brivitra.dddbase.Entity;

//广告策略类型
public class AdvertisingTacticsType extends Entity<AdvertisingTacticsTypeId>{
    private AdvertisingTacticsId advertisingTacticsId;
    private String adTacticsType;

    public AdvertisingTacticsType(AdvertisingTacticsTypeId advertisingTacticsTypeId, AdvertisingTacticsId advertisingTacticsId, String adTacticsType) {
        this.setId(advertisingTacticsTypeId);
        this.advertisingTacticsId = advertisingTacticsId;
        this.adTacticsType = adTacticsType;
    }

    public AdvertisingTacticsId getAdvertisingTacticsId() {
        return advertisingTacticsId;
    }

    public String getAdTacticsType() {
        return adTacticsType;
    }

    /**
     * Creates an unsaved type with no id. The tactic id must be non-null by save time, because the
     * repository's save reads its raw value.
     */
    public AdvertisingTacticsType(AdvertisingTacticsId advertisingTacticsId, String adTacticsType) {
        this.advertisingTacticsId = advertisingTacticsId;
        this.adTacticsType = adTacticsType;
    }
}
