package com.brivitra.advertising.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * Distinct long-backed identity type for an advertisement, built on LongIdentity.
 */
public class AdvertisingId extends LongIdentity {
    public AdvertisingId(long id ) {
        super( id );
    }
}
