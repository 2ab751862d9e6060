/*
 * Shared constants for the advertising rules. They cover tactic type strings, the content keys of
 * period and advertisement entries, region depth levels, agent levels, media kinds, and two maps
 * from numeric text to pay-entry codes. Several values line up with the enums: the TACTICS_TYPE_*
 * strings equal the TacticsType codes, and the map values and TACTICS_CONTENT_PAY_ENTRY_ALL equal
 * AdvertisingPayEntry codes.
 */
package com.brivitra.advertising.model;

import java.util.HashMap;
import java.util.Map;

public class AdvertisingDictionary {


    /**
     * This and the four constants after it are the same text as the codes of TacticsType, so
     * TacticsType.getTacticsType resolves each of them.
     */
    public static final String TACTICS_TYPE_REGION = "REGION";
    /**
     * 运营商
     */
    public static final String TACTICS_TYPE_AGENT_ID = "AGENT_ID";
    /**
     * 特定商户id
     */
    public static final String  TACTICS_TYPE_MERCHANT_ID ="MERCHANT_ID";
    public static final String  TACTICS_TYPE_PAY_ENTRY ="PAY_ENTRY";
    public static final String  TACTICS_TYPE_PERIOD ="PERIOD";

    /**
     * 特定时间段
     */
    public static final String  TACTICS_CONTENT_TIME_STARTING ="PERIOD_STARTTIME";
    public static final String  TACTICS_CONTENT_TIME_END ="PERIOD_ENDTIME";
    public static final String  TACTICS_CONTENT_WEEK ="PERIOD_WEEK";
    public static final String  TACTICS_CONTENT_SIMPLE ="SIMPLE";
    /**
     * 广告内容
     */
    public static final String ADVERTISING_CONTENT_IMAGE_REDIRECT_URL = "IMAGE_REDIRECT_URL";
    public static final String ADVERTISING_CONTENT_IMAGE_URL = "IMAGE_URL";
    public static final String ADVERTISING_CONTENT_THIRD_SOURCE_ID = "THIRD_SOURCE_ID";
    public static final String ADVERTISING_CONTENT_TIME_INTERVAL="TIME_INVERTAL";

    /**
     * Equals the code of AdvertisingPayEntry.WAIT, the entry whose label is 全部.
     */
    public static final String TACTICS_CONTENT_PAY_ENTRY_ALL = "WAIT";


    /**
     * 地域
     */




    public static final Long  TACTICS_CONTENT_REGION_ALL = 1L;
    /**
     * 国家
     */
    public static final Integer NATIONAL_LENGTH = 0;
    /**
     * 省
     */
    public static final Integer PROVINCE_LENGTH = 1;
    /**
     * 城市
     */
    public static final Integer CITY_LENGTH = 2;
    /**
     * 区县
     */
    public static final Integer DISTRICT_LENGTH = 3;

    /**
     * 下级代理级别
     */
    public static final Integer SUBAGENT_LEVEL = 0;
    /**
     * 该代理级别
     */
    public static final Integer AGENT_LEVEL = 1;
    /**
     * 上级代理级别
     */
    public static final Integer HIGH_AGENT_LEVEL = 2;
    /**
     * 图片
     */
    public static final Integer MEDIA_IMAGES =1 ;
    /**
     * 视屏
     */
    public static final Integer MEDIA_VIDEO =2 ;


    /**
     * The field is public, static and not final, so any code can replace or change the map. The
     * double-brace initializer makes an anonymous HashMap subclass, hence the serial warning
     * suppression. Example: "3" maps to "BESTPAY", which AdvertisingPayEntry.getPayEntry turns
     * into BESTPAY.
     */
    @SuppressWarnings("serial")
    public static Map<String,String> CONVERT_PAYENTRY = new HashMap<String,String>(){
        { put("0","WXPAY"); put("1","ALIPAY"); put("2","CARDPAY"); put("3","BESTPAY");put("4","LBFPAY");put("5","UNIONPAY");
        }
    };

    /**
     * Differs from CONVERT_PAYENTRY only for key "0". Every other key maps to the same code text.
     */
    @SuppressWarnings("serial")
    public static Map<String,String> CONVERT_PAYENTRY_CH = new HashMap<String,String>(){
        { put("0","微信"); put("1","ALIPAY"); put("2","CARDPAY"); put("3","BESTPAY");put("4","LBFPAY");put("5","UNIONPAY");
        }
    };

}
