/*
 * Id and name of a merchant that a serve targets, kept as a snapshot.
 */
package com.brivitra.advertising.domain.model;

import lombok.Data;

/**
 * 投放商户快照
 */
@Data
public class MerchantSnapshot {
    private Long id;
    private String name;
}
