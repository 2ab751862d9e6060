/*
 * Holds the input for editing an advertising serve; bean validation rejects it when any of the
 * three ids is null.
 */
package com.brivitra.advertising.request;

import lombok.Data;

import javax.validation.constraints.NotNull;

@Data
public class AdvertisingServeEditRequest {

    @NotNull(message = "{serve.advertising.serve.id.not-null}")
    private Long advertisingServeId;

    @NotNull(message = "{serve.advertising.tactics.id.not-null}")
    private Long advertisingTacticsId;

    @NotNull(message = "{serve.advertising.id.not-null}")
    private Long advertisingId;

    private String name;

    private String explanation;

    /**
     * The start and end times are plain strings, with no format or order check in this class.
     */
    private String serveStartTime;

    private String serveEndTime;
}
