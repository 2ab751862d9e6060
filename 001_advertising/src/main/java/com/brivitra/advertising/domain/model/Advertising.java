/*
 * Holds one ad's name, explanation, type code, source type code, template id and timestamps as an
 * entity keyed by AdvertisingId. The four-argument constructor and update always set the template
 * id to 1 and stamp the time with the current clock. The seven-argument constructor instead takes
 * every value as given, and AdvertisingRepository uses it to rebuild a stored ad.
 */
package com.brivitra.advertising.domain.model;

import com.brivitra.advertising.model.AdvertisingId;
import com.brivitra.advertising.model.AdvertisingTemplateId;
import com.brivitra.dddbase.Entity;

import java.util.Date;

/**
 * Description: 广告实体
 **/
public class Advertising extends Entity<AdvertisingId> {

    private String adName;

    private String adExplanation;

    private AdvertisingTemplateId advertisingTemplateId;

    private Integer type;

    private Integer sourceType;

    private Date createTime;

    private Date updateTime;

    public Advertising(String adName, String adExplanation, Integer type,Integer sourceType) {
        this.adName = adName;
        this.adExplanation = adExplanation;
        this.type=type;
        this.sourceType=sourceType;
        // Any new ad gets template id 1, because no template argument is accepted.
        this.advertisingTemplateId=new AdvertisingTemplateId(1L);
        this.createTime = new Date();
        this.updateTime = new Date();
    }

    /**
     * Overwrites all four values, nulls included, and resets the template id to 1. Only updateTime
     * is refreshed, so createTime keeps its original value.
     */
    public void update(String adName, String adExplanation, Integer type, Integer sourceType) {
        this.adName = adName;
        this.adExplanation = adExplanation;
        this.type=type;
        this.sourceType=sourceType;
        this.advertisingTemplateId=new AdvertisingTemplateId(1L);
        this.updateTime=new Date();
    }

    public String getAdName() {
        return adName;
    }

    public String getAdExplanation() {
        return adExplanation;
    }

    public AdvertisingTemplateId getAdvertisingTemplateId() {
        return advertisingTemplateId;
    }

    public Integer getType() {
        return type;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Applies no defaults, so a stored template id and stored times survive loading unchanged.
     */
    public Advertising(String adName, String adExplanation, AdvertisingTemplateId advertisingTemplateId, Integer type,
                       Integer sourceType, Date createTime, Date updateTime) {
        this.adName = adName;
        this.adExplanation = adExplanation;
        this.advertisingTemplateId = advertisingTemplateId;
        this.type = type;
        this.sourceType = sourceType;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    /**
     * Leaves every field null.
     */
    public Advertising() {
    }
}
