package com.brivitra.advertising.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * Long-valued identity. The id goes to LongIdentity unchanged.
 */
public class AdvertisingSatisticsRecordReportId extends LongIdentity {
    public AdvertisingSatisticsRecordReportId(long id) {
        super(id);
    }
}
