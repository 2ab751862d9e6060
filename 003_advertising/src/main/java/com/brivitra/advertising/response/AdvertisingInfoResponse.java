/*
 * Returns one advertisement's id, name, link and image URLs, and explanation.
 */
package com.brivitra.advertising.response;

import lombok.Data;

@Data
public class AdvertisingInfoResponse {

    private Long advertisingId;

    private String name;

    private String advertisingUrl;

    private String imageUrl;

    private String explanation;
}
