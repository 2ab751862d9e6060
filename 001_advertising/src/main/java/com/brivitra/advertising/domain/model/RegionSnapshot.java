/*
 * Holds only the id of a region that a serve targets.
 */
package com.brivitra.advertising.domain.model;

import lombok.Data;

/**
 * 投放地区快照
 */
@Data
public class RegionSnapshot {
    private Long regionId;
}
