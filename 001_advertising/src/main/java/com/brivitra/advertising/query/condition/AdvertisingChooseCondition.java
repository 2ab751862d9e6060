/*
 * Holds the query values for choosing advertising promotions, with Lombok generating accessors,
 * equals, hashCode and toString. The four parameter fields stay null until initializationParameter
 * sets them to fixed strings.
 */
package com.brivitra.advertising.query.condition;

import lombok.Data;

/**
 * Description:推广管理查询条件
 */
@Data
public class AdvertisingChooseCondition {

    private String timeStartingParameter;
    private String timeEndParameter;
    private String weekParameter;
    private String simpleParameter;
    private String regionCoding;
    private String payEntry;
    private String region;
    private String time;
    private String week;
    private String currentTime;

    /**
     *Description: 初始化参数
    */
    public void initializationParameter(){
        // Overwrites any values already given to these four fields through their setters.
        this.timeStartingParameter = "PERIOD_STARTTIME";
        this.timeEndParameter = "PERIOD_ENDTIME";
        this.weekParameter = "PERIOD_WEEK";
        this.simpleParameter = "SIMPLE";
    }
}
