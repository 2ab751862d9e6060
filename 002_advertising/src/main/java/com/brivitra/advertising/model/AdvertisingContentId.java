/*
 * Distinct long-backed identity type for advertising content, built on LongIdentity.
 */
package com.brivitra.advertising.model;

import com.brivitra.dddbase.LongIdentity;

public class AdvertisingContentId extends LongIdentity {
    public AdvertisingContentId(long id ) {
        super( id );
    }
}
