/*
 * Lombok-generated data holder with two string fields that keep their snake_case names.
 */
package com.brivitra.advertising.domain.service.model;

import lombok.Data;

@Data
public class AdvertisingWaterMelonResult {
    private String ad_image;
    private String ad_url;
}
