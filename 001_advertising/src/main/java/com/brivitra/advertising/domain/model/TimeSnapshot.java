/*
 * One start-end time span inside a period snapshot, with both times kept as strings.
 */
package com.brivitra.advertising.domain.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 时段快照
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TimeSnapshot {
    private String startTime;
    private String endTime;
}
