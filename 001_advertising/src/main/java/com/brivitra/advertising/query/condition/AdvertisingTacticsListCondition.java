/*
 * Tactics list query condition that adds a tactics-name filter. @EqualsAndHashCode without
 * callSuper compares only adTacticsName, not inherited QueryCondition fields.
 */
package com.brivitra.advertising.query.condition;

import com.brivitra.commons.QueryCondition;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class AdvertisingTacticsListCondition extends QueryCondition {

    /**
     * 策略名
     */
    private String adTacticsName;
}
