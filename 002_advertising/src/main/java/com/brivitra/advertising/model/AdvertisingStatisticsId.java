/*
 * Distinct long-backed identity type for advertising statistics data, built on LongIdentity.
 */
package com.brivitra.advertising.model;

import com.brivitra.dddbase.LongIdentity;

/**广告数据统计ID
 */
public class AdvertisingStatisticsId extends LongIdentity {
    public AdvertisingStatisticsId(long id ) {
        super( id );
    }
}
