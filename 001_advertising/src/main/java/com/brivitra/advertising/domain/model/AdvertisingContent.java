/*
 * Holds one piece of an ad's content: its text, a content-type string, an optional location and
 * the owning AdvertisingId. After construction only the text can change, through updateContent.
 */
package com.brivitra.advertising.domain.model;

import com.brivitra.advertising.model.AdvertisingContentId;
import com.brivitra.advertising.model.AdvertisingId;
import com.brivitra.dddbase.Entity;

public class AdvertisingContent extends Entity<AdvertisingContentId>{

    private String adContent;

    private String adContentType;

    private String adContentLocation;

    private AdvertisingId advertisingId;

    /**
     * The location is left null here; the four-argument constructor is the only one that sets it.
     */
    public AdvertisingContent(String adContent, String adContentType,AdvertisingId advertisingId) {
        this.adContent=adContent;
        this.adContentType=adContentType;
        this.advertisingId=advertisingId;
    }

    /**
     * Replaces the text only, so the type, location and owner stay as they were.
     */
    public void updateContent(String adContent){
        this.adContent=adContent;
    }

    public String getAdContent() {
        return adContent;
    }

    public String getAdContentType() {
        return adContentType;
    }

    public String getAdContentLocation() {
        return adContentLocation;
    }

    public AdvertisingId getAdvertisingId() {
        return advertisingId;
    }

    /**
     * AdvertisingContentRepository uses this to rebuild content from a stored row.
     */
    public AdvertisingContent(String adContent, String adContentType, String adContentLocation,
                              AdvertisingId advertisingId) {
        this.adContent = adContent;
        this.adContentType = adContentType;
        this.adContentLocation = adContentLocation;
        this.advertisingId = advertisingId;
    }

    public AdvertisingContent() {
    }
}
