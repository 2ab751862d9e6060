/*
 * Carries one third-party ad source's id and name, with Swagger annotations documenting both
 * fields as required in the API model.
 */
package com.brivitra.advertising.query.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 广告源信息
 */
@Data
public class AdvertisingSourceConciseDTO {

    @ApiModelProperty(value = "三方广告源id", example = "1", dataType = "Long", required = true)
    private Long thirdSourceId;
    @ApiModelProperty(value = "三方广告源名称", example = "1", dataType = "Long", required = true)
    private String thirdSourceName;

}
