/*
 * Represents an ad tactic with a name, an ad type and an integer weight that weightsAdd raises in
 * steps of 10 and weightsClear resets to 0. The constructors cover a new tactic with a given
 * weight, a new tactic starting at weight 0, a weight-only carrier and two rebuilds from stored
 * values. None of the mutating methods touches updateTime.
 */
package com.brivitra.advertising.domain.model;

import com.brivitra.advertising.model.AdvertisingTacticsId;
import com.brivitra.dddbase.Entity;
import lombok.Getter;

import java.util.Date;

/**
 * 广告策略
 */
@Getter
public class AdvertisingTactics extends Entity<AdvertisingTacticsId> {

    /**
     * 策略名称
     */
    private String adTacticsName;

    /**
     * 权重
     */
    private Integer weights;

    private Integer advertisingType;

    private Date createTime;

    private Date updateTime;

    public AdvertisingTactics(String adTacticsName, Integer weights, Integer advertisingType) {
        this.adTacticsName = adTacticsName;
        this.weights = weights;
        this.advertisingType = advertisingType;
        this.createTime = new Date();
        this.updateTime = new Date();
    }


    /**
     * Sets only weights and updateTime, so name, type and createTime stay null.
     */
    public AdvertisingTactics(Integer weights) {
        this.weights = weights;
        this.updateTime = new Date();
    }

    public AdvertisingTactics(String adTacticsName, Integer advertisingType) {
        this.adTacticsName = adTacticsName;
        this.advertisingType = advertisingType;
        this.weights = 0;
        this.createTime = new Date();
        this.updateTime = new Date();
    }


    /**
     * Each call adds 10, so 0 becomes 10 and then 20. weights is unboxed, so a null weight throws.
     */
    public void weightsAdd() {
        this.weights += 10;
    }

    public void weightsClear() {
        this.weights = 0;
    }

    public void editName(String adTacticsName, Integer advertisingType) {
        this.adTacticsName = adTacticsName;
        this.advertisingType = advertisingType;
    }

    /**
     * Takes advertisingType before weights, while the constructor below takes weights first. Both
     * are Integer, so swapped arguments still compile.
     */
    public AdvertisingTactics(AdvertisingTacticsId advertisingTacticsId, String adTacticsName, Integer advertisingType, Integer weights, Date createTime, Date updateTime) {
        this.setId(advertisingTacticsId);
        this.adTacticsName = adTacticsName;
        this.weights = weights;
        this.advertisingType = advertisingType;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public AdvertisingTactics(String adTacticsName, Integer weights, Integer advertisingType, Date createTime, Date updateTime) {
        this.adTacticsName = adTacticsName;
        this.weights = weights;
        this.advertisingType = advertisingType;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
