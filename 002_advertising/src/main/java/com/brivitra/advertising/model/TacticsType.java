/*
 * Names the three tactic kinds, by region, pay entry or time period, with labels and the codes
 * that AdvertisingDictionary repeats.
 */
package com.brivitra.advertising.model;

import java.util.Objects;

/**策略类型
 */
public enum TacticsType {

    REGION("地域code","REGION"),
    PAY_ENTRY("支付入口","PAY_ENTRY"),
    PERIOD("时段","PERIOD"),;

    public final String name;

    public final String code;

    TacticsType(String name, String value) {
        this.name = name;
        this.code = value;
    }

    /**
     * Returns null for a null or unknown code.
     */
    public static TacticsType getTacticsType(String currentTacticsType){
        for (TacticsType tacticsType : values()) {
            if(Objects.equals(tacticsType.code,currentTacticsType)){
                return tacticsType;
            }
        }
        return null;
    }
}
