/*
 * Advertising list query condition that adds an ad-name filter. equals and hashCode compare only
 * adName and ignore fields inherited from QueryCondition.
 */
package com.brivitra.advertising.query.condition;

import com.brivitra.commons.QueryCondition;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = false)
public class AdvertisingListCondition extends QueryCondition {

    /**
     * 广告名字
     */
    private String adName;
}
