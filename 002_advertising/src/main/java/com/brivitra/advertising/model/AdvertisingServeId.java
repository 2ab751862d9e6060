/*
 * Distinct long-backed identity type for an ad serving, built on LongIdentity.
 */
package com.brivitra.advertising.model;

import com.brivitra.dddbase.LongIdentity;

public class AdvertisingServeId extends LongIdentity {
    public AdvertisingServeId(long id ) {
        super( id );
    }
}
