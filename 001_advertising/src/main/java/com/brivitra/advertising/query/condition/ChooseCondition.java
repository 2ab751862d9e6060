/*
 * Holds the region, pay entry and week values for choosing a promotion strategy, with Lombok
 * generating the accessors.
 */
package com.brivitra.advertising.query.condition;

import lombok.Data;

/**
 * Description:【进入时】选择推广策略条件
 */
@Data
public class ChooseCondition {
    private String regionCoding;
    private String payEntry;
    private String region;
    private String week;
}
