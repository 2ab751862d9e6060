/*
 * Lombok bean carrying a pay entry, a region coding and an order id, with no validation.
 */
package com.brivitra.advertising.request;

import lombok.Data;

@Data
public class AdvertisingChooseRequest {

    private String payEntry;
    private String regionCoding;
    private String orderId;

}
