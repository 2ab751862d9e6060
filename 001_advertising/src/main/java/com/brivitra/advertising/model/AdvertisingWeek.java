/*
 * Lists the selectable periods: all day plus the seven weekdays. Each has a display label and a
 * code. The day labels contain the characters that AdvertisingDateUtils.weekSort matches, and the
 * codes are the names that weekSortEnglish matches. The lookups scan values() and return null when
 * nothing matches.
 */
package com.brivitra.advertising.model;

import java.util.Objects;

/**
 * 描述：星期数
 */
public enum AdvertisingWeek {
    /**
     * ALL_DAY contains no day character or English day name, so weekSort and weekSortEnglish drop
     * it from lists of two or more entries.
     */
    ALL_DAY("全部时段","ALL_DAY"),
    MONDAY("周一","MONDAY"),
    TUESDAY("周二","TUESDAY"),
    WEDNESDAY("周三","WEDNESDAY"),
    THURSDAY("周四","THURSDAY"),
    FRIDAY("周五","FRIDAY"),
    SATURDAY("周六","SATURDAY"),
    SUNDAY("周日","SUNDAY")
    ;
    /**
     * Like AdvertisingPayEntry, this field holds the label, while Enum.name() still gives the
     * constant name.
     */
    public final String name;
    public final String code;

    AdvertisingWeek(String name, String value) {
        this.name = name;
        this.code = value;
    }
    public static AdvertisingWeek getWeek(String code){
        for(AdvertisingWeek week: AdvertisingWeek.values()){
            if(Objects.equals(week.code, code)){
                return week;
            }
        }
        return null;
    }

    public static AdvertisingWeek getWeekByName(String name){
        for(AdvertisingWeek week: AdvertisingWeek.values()){
            if(Objects.equals(week.name, name)){
                return week;
            }
        }
        return null;
    }
}
