/*
 * Distinct long-backed identity type for a region association, built on LongIdentity.
 */
package com.brivitra.advertising.model;

import com.brivitra.dddbase.LongIdentity;

/**地区关联id
 */
public class RegionAssociateId extends LongIdentity {
    public RegionAssociateId(long id ) {
        super( id );
    }
}
