/*
 * One flattened schedule row: a weeks value with a single start-end span.
 */
package com.brivitra.advertising.query.dto;

import lombok.Data;

/**
 * 投放时段
 */
@Data
public class PeriodResolveTimeDTO {
    private String weeks;
    private String startTime;
    private String endTime;
}
