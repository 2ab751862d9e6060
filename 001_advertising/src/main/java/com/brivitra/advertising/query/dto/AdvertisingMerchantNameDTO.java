/*
 * Merchant id and name pair for name lists.
 */
package com.brivitra.advertising.query.dto;

import lombok.Data;

/**
 * 商户名称
 */
@Data
public class AdvertisingMerchantNameDTO {
    private Long id;
    private String name;
}
