/*
 * Carries one advertising tactic's details back to callers, reusing the query DTO's nested period
 * and province types; Lombok @Data generates the accessors, equals, hashCode and toString.
 */
package com.brivitra.advertising.response;

import com.brivitra.advertising.query.dto.AdvertisingTacticsInfoDTO;
import lombok.Data;

import java.util.List;

@Data
public class AdvertisingTacticsInfoResponse {

    private Long advertisingTacticsId;
    private String name;
    private AdvertisingTacticsInfoDTO.PeriodTime periodTime;
    private List<String> payEntrys;
    private List<AdvertisingTacticsInfoDTO.ProvinceResponse> regions;

}
