/*
 * Request body for adding a serve that links a tactics id to an advertising id. Both ids, the name
 * (up to 30 characters) and the start time are required. Times are plain strings, and no date
 * format is checked here.
 */
package com.brivitra.advertising.request;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.Data;

@Data
public class AdvertisingServeAddRequest {

    @NotNull(message = "{serve.advertising.tactics.id.not-null}")
    private Long advertisingTacticsId;

    @NotNull(message = "{serve.advertising.id.not-null}")
    private Long advertisingId;

    @NotNull(message = "{serve.name.not-null}")
    @Size(message = "{serve.name.size}",max = 30)
    private String name;

    @Size(message = "{serve.explanation.not-null}",max = 140)
    private String explanation;

    @NotNull(message = "{tactics.period.time.not-null}")
    private String serveStartTime;

    /**
     * Has no constraint, so it may be null or empty.
     */
    private String serveEndTime;

}
