/*
 * Distinct long-backed identity type for template options, built on LongIdentity.
 */
package com.brivitra.advertising.model;

import com.brivitra.dddbase.LongIdentity;

public class AdvertisingTemplateOptionsId extends LongIdentity {
    public AdvertisingTemplateOptionsId(long id ) {
        super( id );
    }
}
