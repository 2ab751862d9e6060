/*
 * Records one access of an ad serving: the serve id, the client ip, a pay entry, the access time
 * and a clicked flag. The four-argument constructor stamps the access time with the current clock.
 * The five-argument constructor takes a stored time. click sets the flag to 1 and is the only
 * method that changes state after construction.
 */
package com.brivitra.advertising.domain.model;

import com.brivitra.advertising.model.AdvertisingPayEntry;
import com.brivitra.advertising.model.AdvertisingSatisticsRecordId;
import com.brivitra.advertising.model.AdvertisingServeId;
import com.brivitra.dddbase.Entity;

import java.util.Date;

public class AdvertisingSatisticsRecord extends Entity<AdvertisingSatisticsRecordId> {

    private AdvertisingServeId advertisingServeId;

    private String ip;

    private AdvertisingPayEntry payEntry;

    private Date accessTime;

    private Integer clicked;

    /**
     * The clicked value is stored as given, so it may start as null, 0 or 1.
     */
    public AdvertisingSatisticsRecord(AdvertisingServeId advertisingServeId, String ip, AdvertisingPayEntry payEntry, Integer clicked) {
        this.advertisingServeId = advertisingServeId;
        this.ip = ip;
        this.payEntry = payEntry;
        this.accessTime = new Date();
        this.clicked = clicked;
    }

    /**
     * Calling this again leaves the flag at 1; no method sets it back.
     */
    public void click(){
        this.clicked = 1;
    }

    public AdvertisingServeId getAdvertisingServeId() {
        return advertisingServeId;
    }

    public String getIp() {
        return ip;
    }

    public AdvertisingPayEntry getPayEntry() {
        return payEntry;
    }

    public Date getAccessTime() {
        return accessTime;
    }

    public Integer getClicked() {
        return clicked;
    }

    /**
     * Used to rebuild a record whose access time already exists.
     */
    public AdvertisingSatisticsRecord(AdvertisingServeId advertisingServeId, String ip, AdvertisingPayEntry payEntry,
                                      Date accessTime, Integer clicked) {
        this.advertisingServeId = advertisingServeId;
        this.ip = ip;
        this.payEntry = payEntry;
        this.accessTime = accessTime;
        this.clicked = clicked;
    }
}
