/*
 * Id and name of an agent that a serve targets, kept as a snapshot.
 */
package com.brivitra.advertising.domain.model;

import lombok.Data;

/**
 * 投放代理商快照
 */
@Data
public class AgentSnapshot {
    private Long id;
    private String name;
}
