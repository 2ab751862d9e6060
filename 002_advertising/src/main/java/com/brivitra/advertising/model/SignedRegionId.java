/*
 * Distinct long-backed identity type for SignedRegion records, built on LongIdentity.
 */
package com.brivitra.advertising.model;

import com.brivitra.dddbase.LongIdentity;

public class SignedRegionId extends LongIdentity {
    public SignedRegionId(long id ) {
        super( id );
    }
}
