/*
 * Mutable holder for editing an advertising serve. Lombok @Data generates getters, setters,
 * equals, hashCode and toString over its identifiers, schedule, prices, budget and type.
 */
package com.brivitra.advertising.domain.service.model;

import com.brivitra.advertising.model.AdvertisingId;
import com.brivitra.advertising.model.AdvertisingServeId;
import com.brivitra.advertising.model.AdvertisingTacticsId;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class AdvertisingServeEdit {

    private AdvertisingServeId advertisingServeId;
    private AdvertisingTacticsId advertisingTacticsId;
    private AdvertisingId advertisingId;
    private String name;
    private String explanation;
    private Date serveStartTime;
    private Date serveEndTime;
    /**
     * Prices and budget use BigDecimal, so amounts keep exact decimal values instead of binary
     * floating-point approximations.
     */
    private BigDecimal perClickPrice;
    private BigDecimal perSkipPrice;
    private BigDecimal thousandShowPrice;
    private BigDecimal budget;
    private Integer advertisingType;
}
