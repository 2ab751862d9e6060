/*
 * Payload for editing a tactic by id: new name, time periods using the domain PeriodTime type, pay
 * entries and region ids.
 */
package com.brivitra.advertising.application.command;

import com.brivitra.advertising.domain.service.model.AdvertisingTacticsAdd;
import lombok.Data;

import java.util.List;

@Data
public class AdvertisingTacticsEditCommand {
    private Long id;
    private String name;
    private List<AdvertisingTacticsAdd.PeriodTime> periodTime;
    private List<String> payEntrys;
    private List<Long> regionId;
}
