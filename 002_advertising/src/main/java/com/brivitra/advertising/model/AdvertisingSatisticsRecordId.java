/*
 * Distinct long-backed identity type for an advertising statistics record, built on LongIdentity.
 */
package com.brivitra.advertising.model;

import com.brivitra.dddbase.LongIdentity;

/**广告统计记录id
 */
public class AdvertisingSatisticsRecordId extends LongIdentity {
    public AdvertisingSatisticsRecordId(long id ) {
        super( id );
    }
}
