/*
 * Tactic detail view: one schedule period, the pay entries, a scope type string and two-level
 * trees, one of provinces with their cities and one of agents with their sub-agents. Each tree is
 * built by filling a parent's children list, which every parent object gets already created so
 * that children can be added straight away.
 */
package com.brivitra.advertising.query.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.ArrayList;
import java.util.List;

/**
 * 策略详情
 */
@Data
public class AdvertisingTacticsInfoDTO {
    private Long advertisingTacticsId;
    private String name;
    private PeriodTime periodTime;
    private List<String> payEntrys;
    private List<ProvinceResponse> regions;
    private List<AgentResponse> agents;
    private List<AgentResponse> merchants;
    private String scopeType;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PeriodTime {
        private String weeks;
        private List<Time> time;
    }

    @Data
    @AllArgsConstructor
    public class Time {
        private String startTime;
        private String endTime;
    }

    @Data
    public static class RegionResponse {
        private Long id;
        private String name;
        /**
         * Starts empty rather than null, so cities can be appended without a null check and a
         * province with no cities serializes as an empty list.
         */
        private List<CityResponse> children = new ArrayList<>();
    }

    /**
     * 省份，下挂城市
     */
    public static class ProvinceResponse extends RegionResponse {
    }

    @Data
    public static class CityResponse {
        private Long id;
        private String name;
    }

    @Data
    public static class AgentResponse {
        private Long id;
        private String name;
        /**
         * Starts empty like the region children, so sub-agents can be appended without a null
         * check.
         */
        private List<SubAgentResponse> children = new ArrayList<>();
    }

    @Data
    public static class SubAgentResponse {
        private Long id;
        private String name;
    }
}
