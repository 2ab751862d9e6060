/*
 * Distinct long-backed identity type for advertising tactics, built on LongIdentity.
 */
package com.brivitra.advertising.model;

import com.brivitra.dddbase.LongIdentity;

public class AdvertisingTacticsId extends LongIdentity {
    public AdvertisingTacticsId(long id ) {
        super( id );
    }
}
