/*
 * Distinct long-backed identity type for a region, built on LongIdentity.
 */
package com.brivitra.advertising.model;

import com.brivitra.dddbase.LongIdentity;

public class RegionId extends LongIdentity {
    public RegionId(long id ) {
        super( id );
    }
}
