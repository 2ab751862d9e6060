/*
 * Mutable carrier, with Lombok-generated accessors, for a new advertising tactic's name, time
 * periods, payment entries and regions.
 */
package com.brivitra.advertising.application.command;

import com.brivitra.advertising.domain.service.model.AdvertisingTacticsAdd;
import lombok.Data;

import java.util.List;

@Data
public class AdvertisingTacticsAddCommand {
    private String name;
    /**
     * Reuses the domain model's nested period type.
     */
    private List<AdvertisingTacticsAdd.PeriodTime> periodTime;
    private List<String> payEntrys;
    private List<Long> regionId;
}
