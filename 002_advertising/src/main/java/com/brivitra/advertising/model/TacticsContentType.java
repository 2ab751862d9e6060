/*
 * Names the kinds of tactics content, either a simple value or a period's week, start time or end
 * time, each with a label and a stored code.
 */
package com.brivitra.advertising.model;

import java.util.Objects;

/**策略内容类型
 */
public enum TacticsContentType {
    SIMPLE("简单类型","SIMPLE"),
    PERIOD_WEEK("周","PERIOD_WEEK"),
    PERIOD_STARTTIME("周期开始时间","PERIOD_STARTTIME"),
    PERIOD_ENDTIME("周期结束时间","PERIOD_ENDTIME"),;

    public final String name;
    public final String code;

    TacticsContentType(String name, String value) {
        this.name = name;
        this.code = value;
    }

    /**
     * Exact match on code, which here equals each constant's name; null or unknown input returns
     * null.
     */
    public static TacticsContentType getTacticsContentType(String currentTacticsContentType){
        for (TacticsContentType contentType : values()) {
            if(Objects.equals(contentType.code,currentTacticsContentType)){
                return contentType;
            }
        }
        return null;
    }

}
