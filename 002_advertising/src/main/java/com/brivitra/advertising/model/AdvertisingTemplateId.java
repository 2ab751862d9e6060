/*
 * Distinct long-backed identity type for an advertising template, built on LongIdentity.
 */
package com.brivitra.advertising.model;

import com.brivitra.dddbase.LongIdentity;

public class AdvertisingTemplateId extends LongIdentity {
    public AdvertisingTemplateId(long id ) {
        super( id );
    }
}
