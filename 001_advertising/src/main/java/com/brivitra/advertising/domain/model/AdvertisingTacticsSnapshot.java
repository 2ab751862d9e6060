package com.brivitra.advertising.domain.model;

import lombok.Data;

import java.util.List;

@Data
public class AdvertisingTacticsSnapshot {

    private String name;
    
    private com.brivitra.advertising.domain.model.PeriodTimeSnapshot periodTime;
    
    private List<String> payEntrys;
    
    private List<com.brivitra.advertising.domain.model.RegionSnapshot> regions;
    
    private List<com.brivitra.advertising.domain.model.AgentSnapshot> agents;
    
    private List<com.brivitra.advertising.domain.model.MerchantSnapshot> merchants;
}
