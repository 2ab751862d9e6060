/*
 * Returns one advertising serve's details to the client, with Lombok generating the accessors.
 */
package com.brivitra.advertising.response;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.util.Date;

/**
 * 广告投放
 * 查询单个广告返回
 */
@Data
public class AdvertisingServeInfoResponse {

    private Long advertisingServeId;

    private Long advertisingTacticsId;

    private Long advertisingId;

    private String name;

    private String explanation;

    /**
     * Written as yyyy-MM-dd in GMT+8, which drops the time of day; an instant after 16:00 UTC
     * prints as the following day.
     */
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date serveStartTime;

    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date serveEndTime;

    private Integer advertisingNumber;

    private Byte status;
}
