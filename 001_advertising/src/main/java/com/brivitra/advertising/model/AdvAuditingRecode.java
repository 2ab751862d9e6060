package com.brivitra.advertising.model;

/**
 * 广告投放审核记录
 */
public class AdvAuditingRecode {
}
