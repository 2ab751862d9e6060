/*
 * A Lombok data holder that groups a name with snapshots of a period time, pay entries, regions,
 * agents and merchants.
 */
package com.brivitra.advertising.domain.model;

import lombok.Data;

import java.util.List;

@Data
public class AdvertisingTacticsSnapshot {

    private String name;
    
    private PeriodTimeSnapshot periodTime;
    
    private List<String> payEntrys;
    
    private List<RegionSnapshot> regions;
    
    private List<AgentSnapshot> agents;
    
    private List<MerchantSnapshot> merchants;
}
