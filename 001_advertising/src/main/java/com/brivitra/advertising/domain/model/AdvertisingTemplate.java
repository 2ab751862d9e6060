/*
 * Domain entity for an ad template: a name, CSS text, HTML text, and creation and update
 * timestamps, all fixed at construction and read through getters.
 */
package com.brivitra.advertising.domain.model;

import com.brivitra.advertising.model.AdvertisingTemplateId;
import com.brivitra.dddbase.Entity;

import java.util.Date;

//广告模板
public class AdvertisingTemplate extends Entity<AdvertisingTemplateId> {
    private String adTmplName;
    private String adTmplCss;
    private String adTmplHtml;
    /**
     * The Date objects are stored as passed and returned as is, so a caller who changes one after
     * construction also changes the entity's value.
     */
    private Date createTime;
    private Date updateTime;

    public String getAdTmplName() {
        return adTmplName;
    }

    public String getAdTmplCss() {
        return adTmplCss;
    }

    public String getAdTmplHtml() {
        return adTmplHtml;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public AdvertisingTemplate(String adTmplName, String adTmplCss, String adTmplHtml, Date createTime, Date updateTime) {
        this.adTmplName = adTmplName;
        this.adTmplCss = adTmplCss;
        this.adTmplHtml = adTmplHtml;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    /**
     * Leaves every field null, including the id.
     */
    public AdvertisingTemplate() {
    }
}
