/*
 * Distinct long-backed identity type for a tactics type, built on LongIdentity.
 */
package com.brivitra.advertising.model;

import com.brivitra.dddbase.LongIdentity;

public class AdvertisingTacticsTypeId extends LongIdentity {
    public AdvertisingTacticsTypeId(long id ) {
        super( id );
    }
}
