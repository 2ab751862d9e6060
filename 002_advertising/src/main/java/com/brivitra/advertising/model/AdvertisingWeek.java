/*
 * Lists the weekdays a period tactic can name, with Chinese labels and stored codes; ALL_DAY
 * stands for Monday through Sunday.
 */
package com.brivitra.advertising.model;

import java.util.Objects;

/**广告周枚举类
 */
public enum AdvertisingWeek {

    ALL_DAY("周一 至 周日","ALL_DAY"),

    MONDAY("周一","MONDAY"),

    TUESDAY("周二","TUESDAY"),

    WEDNESDAY("周三","WEDNESDAY"),

    THURSDAY("周四","THURSDAY"),

    FRIDAY("周五","FRIDAY"),

    SATURDAY("周六","SATURDAY"),

    SUNDAY("周日","SUNDAY"),
    ;

    public final String name;

    public final String code;

    AdvertisingWeek(String name, String code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Exact, case-sensitive match on code; a null or unknown code returns null rather than
     * throwing.
     */
    public static AdvertisingWeek getWeek(String code){
        for (AdvertisingWeek week : values()) {
            if(Objects.equals(week.code,code)){
                return week;
            }
        }
        return null;
    }

}
