/*
 * Agent row with its level and its parent id, pId.
 */
package com.brivitra.advertising.query.dto;

import lombok.Data;

/**
 * 代理商
 */
@Data
public class AdvertisingAgentDTO {
    private Long id;
    private String name;
    private Integer level;
    private Long pId;
}
