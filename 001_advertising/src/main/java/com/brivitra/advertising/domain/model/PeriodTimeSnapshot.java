/*
 * One weekday entry of a serve's schedule snapshot, holding the weeks value and its list of
 * start-end time spans.
 */
package com.brivitra.advertising.domain.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * 投放时段快照
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PeriodTimeSnapshot {
    private String weeks;
    private List<TimeSnapshot> time;
}
