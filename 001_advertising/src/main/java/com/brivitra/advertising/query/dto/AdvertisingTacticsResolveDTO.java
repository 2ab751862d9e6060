/*
 * Carries one resolved tactic as plain fields: its type id, type name, content and the content's
 * type. Lombok adds accessors, equals and hashCode, and an instance can be built empty or filled
 * at once.
 */
package com.brivitra.advertising.query.dto;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * <p>
 * 最优策略dto
 * </p>
 *
 */
@Data
@NoArgsConstructor
public class AdvertisingTacticsResolveDTO {

    /**
     * Arguments are assigned in the order they are declared, so callers must pass type id, type
     * name, content, then content type.
     */
    public AdvertisingTacticsResolveDTO(Long advertisingTacticsTypeId, String adTacticsType, String adTacticsContent, String adTacticsContentType) {
        this.advertisingTacticsTypeId = advertisingTacticsTypeId;
        this.adTacticsType = adTacticsType;
        this.adTacticsContent = adTacticsContent;
        this.adTacticsContentType = adTacticsContentType;
    }

    /**
     * 策略类型ID
     */
    private Long advertisingTacticsTypeId;

    /**
     * 策略类型名
     */
    private String adTacticsType;

    /**
     * 策略内容
     */
    private String adTacticsContent;

    /**
     * 内容类型
     */
    private String adTacticsContentType;
}
