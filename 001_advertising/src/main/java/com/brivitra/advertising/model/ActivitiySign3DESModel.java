/*
 * Holds the values of an activity record. time, channelId and pageCode get defaults, and the one
 * constructor sets the other six fields. Lombok @Data adds accessors, equals, hashCode and
 * toString.
 */
package com.brivitra.advertising.model;

import lombok.Data;

import java.util.Date;

@Data
public class ActivitiySign3DESModel {

    /**
     *时间
     */
    private String time = new Date().getTime()+"";
    /**
     *渠道
     */
    private String channelId = "10005";
    /**
     *活动码
     */
    private String pageCode = "posterForm";
    /**
     *代理id
     */
    private String agentId;
    /**
     *活动id
     */
    private String actId;
    /**
     *用户姓名
     */
    private String userName;
    /**
     *用户城市
     */
    private String userCity;
    /**
     *用户代理名字
     */
    private String agentName;
    /**
     *用户城市code
     */
    private String userCityCode;

    /**
     * Because this is the only constructor, there is no no-argument form. time is captured when
     * the object is built, as epoch milliseconds in decimal text.
     */
    public ActivitiySign3DESModel(String agentId, String actId, String userName, String userCity, String agentName,String userCityCode) {
        this.agentId = agentId;
        this.actId = actId;
        this.userName = userName;
        this.userCity = userCity;
        this.agentName = agentName;
        this.userCityCode = userCityCode;
    }
}
