/*
 * Domain entity holding one piece of tactic content: its text, a content-type string and the id of
 * the tactic type it belongs to. Its fields are set only through the constructors and exposed
 * read-only through getters.
 */
package com.brivitra.advertising.domain.model;

import com.brivitra.advertising.model.AdvertisingTacticsContentId;
import com.brivitra.advertising.model.AdvertisingTacticsTypeId;
import com.brivitra.dddbase.Entity;

//广告策略内容
public class AdvertisingTacticsContent extends Entity<AdvertisingTacticsContentId>{
    /**
     * Must be non-null before saving, because the repository's save dereferences it to read the
     * raw type key.
     */
    private AdvertisingTacticsTypeId advertisingTacticsTypeId;
    private String adTacticsContent;
    private String adTacticsContentType;

    public AdvertisingTacticsContent(AdvertisingTacticsContentId advertisingTacticsContentId, AdvertisingTacticsTypeId advertisingTacticsTypeId, String adTacticsContent, String adTacticsContentType) {
        this.setId(advertisingTacticsContentId);
        this.advertisingTacticsTypeId = advertisingTacticsTypeId;
        this.adTacticsContent = adTacticsContent;
        this.adTacticsContentType = adTacticsContentType;
    }

    public AdvertisingTacticsTypeId getAdvertisingTacticsTypeId() {
        return advertisingTacticsTypeId;
    }

    public String getAdTacticsContent() {
        return adTacticsContent;
    }

    public String getAdTacticsContentType() {
        return adTacticsContentType;
    }

    /**
     * Builds a record that has not been stored yet and has no id; the repository's save sets the
     * id afterwards from the inserted row.
     */
    public AdvertisingTacticsContent(AdvertisingTacticsTypeId advertisingTacticsTypeId, String adTacticsContent, String adTacticsContentType) {
        this.advertisingTacticsTypeId = advertisingTacticsTypeId;
        this.adTacticsContent = adTacticsContent;
        this.adTacticsContentType = adTacticsContentType;
    }
}
