/*
 * Lists the tactic types, each with a label and a code equal to the matching AdvertisingDictionary
 * TACTICS_TYPE_* string. getTacticsType scans values() and returns null for an unknown or null
 * code.
 */
package com.brivitra.advertising.model;

import java.util.Objects;

/**
 * 描述：投放规则枚举
 */
public enum  TacticsType {
    REGION("地域code","REGION"),
    AGENT_ID("运渠id","AGENT_ID"),
    MERCHANT_ID("商户id","MERCHANT_ID"),
    PAY_ENTRY("支付入口","PAY_ENTRY"),
    PERIOD("时段","PERIOD"),
    /**
     * The trailing comma before the semicolon is legal Java, so a new constant can be added above
     * it.
     */
    ;
    public final String name;
    public final String code;

    TacticsType(String name, String value) {
        this.name = name;
        this.code = value;
    }
    public static TacticsType getTacticsType(String currentTacticsType){
        for(TacticsType tacticsType: TacticsType.values()){
            if(Objects.equals(tacticsType.code, currentTacticsType)){
                return tacticsType;
            }
        }
        return null;
    }
}
