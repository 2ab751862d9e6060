/*
 * Carries the serve id that the audit-record insert in AutoAdvertisingServeMapper takes.
 */
package com.brivitra.advertising.application.command;

import lombok.Data;

/**
 * 广告投放审核记录命令
 */
@Data
public class AdvertisingAuditRecordeCommand {
    private Long advertisingServeId;
}
