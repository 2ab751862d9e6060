/*
 * Read-only region lookups for the advert admin screens: one endpoint returns the province level,
 * the other returns the child regions of a given parent id. Both fetch DTOs from
 * AdvertisingRegionQuery and copy them into AdvertisingRegionResponse beans with an empty per-item
 * callback. The response fields are therefore exactly those convertCollection copies.
 */
package com.brivitra.advertising.controller;

import com.brivitra.advertising.BaseController;
import com.brivitra.advertising.config.ControllerConfig;
import com.brivitra.advertising.interceptor.Login;
import com.brivitra.advertising.query.AdvertisingRegionQuery;
import com.brivitra.advertising.query.dto.AdvertisingRegionDTO;
import com.brivitra.advertising.response.AdvertisingRegionResponse;
import com.brivitra.commons.BeanUtils;
import com.brivitra.commons.response.Response;
import com.brivitra.commons.response.ResponseUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

import static org.springframework.http.MediaType.APPLICATION_JSON_VALUE;

/**
 * 广告地域
 */
@RestController
@RequestMapping("/advertising-region")
public class AdvertisingRegionController extends BaseController {

    private final AdvertisingRegionQuery advertisingRegionQuery;
    /**
     * Used only for the message of the null-id assertion on the sub-region endpoint.
     */
    private final ControllerConfig controllerConfig;

    @Autowired
    public AdvertisingRegionController(AdvertisingRegionQuery advertisingRegionQuery, ControllerConfig controllerConfig) {
        this.advertisingRegionQuery = advertisingRegionQuery;
        this.controllerConfig = controllerConfig;
    }

    /**
     * 省级地域
     * @return
     */
    @RequestMapping(value = "/province", produces = APPLICATION_JSON_VALUE)
    @ResponseBody
    @Login
    public Response advertisingProvince() {
        // Takes no input; which regions count as provinces is decided entirely by the query.
        List<AdvertisingRegionDTO> advertisingRegionDTOList = advertisingRegionQuery.advertisingProvince();

        // The empty callback adds nothing after the property copy, so each response mirrors its
        // DTO's matching fields.
        List<AdvertisingRegionResponse> advertisingRegionResponses = BeanUtils
                .convertCollection(advertisingRegionDTOList, AdvertisingRegionResponse.class, (advertisingRegionDTO, advertisingRegionResponse) -> {
                });

        return ResponseUtils.success(advertisingRegionResponses);
    }

    /**
     * 区域
     * @param id 省级ID
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/sub-region", produces = APPLICATION_JSON_VALUE)
    @ResponseBody
    @Login
    public Response advertisingCityConfig(Long id) throws Exception {
        // A missing id is rejected with IllegalArgumentException and the configured region message
        // before the query runs.
        Assert.notNull(id, controllerConfig.getAdvertisingRegionIdNotNull());

        // The id is used as a parent id, so a province id yields the regions listed beneath it.
        List<AdvertisingRegionDTO> advertisingRegionDTOList = advertisingRegionQuery.advertisingRegionByPid(id);

        List<AdvertisingRegionResponse> advertisingRegionResponses = BeanUtils
                .convertCollection(advertisingRegionDTOList, AdvertisingRegionResponse.class, (advertisingRegionDTO, advertisingRegionResponse) -> {
                });

        return ResponseUtils.success(advertisingRegionResponses);
    }
}
