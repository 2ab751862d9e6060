/*
 * Holds the string and number codes that advertising tactics and content share, plus a table from
 * digit strings to pay-entry codes.
 */
package com.brivitra.advertising.model;

import java.util.HashMap;
import java.util.Map;

/**广告所有字典
 */
public class AdvertisingDictionary {

    /**
     * 策略类型：支付入口
     */
    public static final String TACTICS_TYPE_PAY_ENTRY = "PAY_ENTRY";
    /**
     * 策略类型：时段
     */
    public static final String TACTICS_TYPE_PERIOD = "PERIOD";

    /**
     * 周期类型：周
     */
    public static final String TACTICS_CONTENT_WEEK = "PERIOD_WEEK";

    /**
     * 周期类型：简单类型
     */
    public static final String TACTICS_CONTENT_SIMPLE = "SIMPLE";
    /**
     * 广告跳转Url
     */
    public static final String ADVERTISING_CONTENT_IMAGE_REDIRECT_URL = "IMAGE_REDIRECT_URL";

    /**
     * 广告图片URL
     */
    public static final String ADVERTISING_CONTENT_IMAGE_URL = "IMAGE_URL";

    /**
     * 策略内容：全部支付入口
     */
    public static final String TACTICS_CONTENT_PAY_ENTRY_ALL = "WAIT";

    /**
     * 代表所有地区
     */
    public static final Long TACTICS_CONTENT_REGION_ALL = 1L;

    /**
     * 全国
     */
    public static final Integer NATIONAL_LENGTH = 0;
    /**
     * 省
     */
    public static final Integer  PROVINCE_LENGTH = 1;
    /**
     * 市
     */
    public static final Integer  CITY_LENGTH = 2;
    /**
     * 区
     */
    public static final Integer  DISTRICT_LENGTH = 3;

    /**
     * Same text as TacticsType.REGION's code, just as TACTICS_TYPE_PAY_ENTRY and
     * TACTICS_TYPE_PERIOD match theirs, so a change must be made in both places.
     */
    public static final String TACTICS_TYPE_REGION = "REGION";

    /**
     * Matches TacticsContentType.PERIOD_ENDTIME's code, and the next constant matches
     * PERIOD_STARTTIME's.
     */
    public static final String TACTICS_CONTENT_TIME_END = "PERIOD_ENDTIME";

    public static final String TACTICS_CONTENT_TIME_STARTING = "PERIOD_STARTTIME";

    /**
     * Maps the keys "0" to "5" to AdvertisingPayEntry codes; no key maps to WAIT, and get returns
     * null for any other key.
     */
    public static Map<String,String> CONVERT_PAYENTRY = new HashMap<String,String>(){{
        put("0","WXPAY");
        put("1","ALIPAY");
        put("2","CARDPAY");
        put("3","BESTPAY");
        put("4","LBFPAY");
        put("5","UNIONPAY");
    }};


}
