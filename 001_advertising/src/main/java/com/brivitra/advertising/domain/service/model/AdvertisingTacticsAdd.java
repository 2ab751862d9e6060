/*
 * Domain input for creating a tactic. It holds a schedule of weekday periods, each with its own
 * start-end spans, and target lists of pay entries, regions, agents and merchants. PeriodTime and
 * Time are static, so commands such as AdvertisingTacticsEditCommand can hold them without an
 * outer instance.
 */
package com.brivitra.advertising.domain.service.model;

import lombok.Data;

import java.util.List;

/**
 * 广告策略新增
 */
@Data
public class AdvertisingTacticsAdd {
    private String name;
    private Integer advertisingType;
    //投放时段
    private List<PeriodTime> periodTime;
    //支付入口
    private List<String> payEntrys;
    //地域
    private List<Long> regionId;
    //代理商
    private List<Long> agentId;
    //商户
    private List<Long> merchantId;
    private Boolean merchantFlag;

    @Data
    public static class PeriodTime {
        //星期，如 MONDAY 或 ALL_DAY
        private String weeks;
        private List<Time> time;
    }

    @Data
    public static class Time {
        private String startTime;
        private String endTime;
    }
}
