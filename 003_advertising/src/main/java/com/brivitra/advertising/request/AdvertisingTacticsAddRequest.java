/*
 * Carries a new advertising tactic's name, period times, pay entries and region ids, each of which
 * bean validation requires to be non-null.
 */
package com.brivitra.advertising.request;

import com.brivitra.advertising.domain.service.model.AdvertisingTacticsAdd;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Data
public class AdvertisingTacticsAddRequest {

    /**
     * An empty name passes because the minimum is 0, while names over 30 characters fail.
     */
    @NotNull(message = "{tactics.name.not-null}")
    @Size(message = "{tactics.name.size}" , max = 30 , min = 0)
    private String name;

    /**
     * A non-null but empty list still passes validation.
     */
    @NotNull(message = "{tactics.period.time.not-null}")
    private List<AdvertisingTacticsAdd.PeriodTime> periodTime;

    @NotNull(message = "{tactics.pay.entrys.not-null}")
    private List<String> payEntrys;

    @NotNull(message = "{tactics.region.id.not-null}")
    private List<Long> regionId;
}
