/*
 * Distinct long-backed identity type for tactics content, built on LongIdentity.
 */
package com.brivitra.advertising.model;

import com.brivitra.dddbase.LongIdentity;

public class AdvertisingTacticsContentId extends LongIdentity {
    public AdvertisingTacticsContentId(long id ) {
        super( id );
    }
}
