package com.brivitra.advertising.model;

import lombok.Data;

import java.util.Date;

/**
 * 广告投放审核记录
 */
@Data
public class AdvAuditingRecode {
    private Long id;
    private Long advertisingServeId;
    private Integer auditStatus;
    private String auditRemark;
    private Date createTime;
}
