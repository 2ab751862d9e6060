/*
 * Integer codes, 0 and 1, for where an advertisement comes from.
 */
package com.brivitra.advertising.domain.model.constant;

public class AdvertisingSourceTypeConstant {

    /**
     *自身广告
     */
    public final static int SELF = 0;

    /**
     *第三方广告
     */
    public final static int THIRD = 1;
}
