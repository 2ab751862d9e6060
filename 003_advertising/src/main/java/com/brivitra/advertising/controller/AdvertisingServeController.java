/*
 * Admin endpoints under /advertising-serve for serves, each linking an advert to a tactics record:
 * paged list, detail, add, edit, delete, and start or stop. Reads go through AdvertisingServeQuery
 * and are copied into response beans. Writes go to AdvertisingServeApplication, either as a
 * command built from the request or as an id. Add and edit share the same date handling: the start
 * date goes through formatByYyyymmdd, and the end date through checkTime and then getEndTime. Most
 * id-taking endpoints first assert a non-null id with a message from ControllerConfig.
 */
package com.brivitra.advertising.controller;

import com.brivitra.advertising.BaseController;
import com.brivitra.advertising.application.AdvertisingServeApplication;
import com.brivitra.advertising.application.command.AdvertisingServeAddCommand;
import com.brivitra.advertising.application.command.AdvertisingServeEditCommand;
import com.brivitra.advertising.config.ControllerConfig;
import com.brivitra.advertising.interceptor.Login;
import com.brivitra.advertising.model.AdvertisingDateUtils;
import com.brivitra.advertising.model.AdvertisingId;
import com.brivitra.advertising.model.AdvertisingServeId;
import com.brivitra.advertising.model.AdvertisingTacticsId;
import com.brivitra.advertising.query.AdvertisingServeQuery;
import com.brivitra.advertising.query.condition.AdvertisingServeListCondition;
import com.brivitra.advertising.query.dto.AdvertisingServeDTO;
import com.brivitra.advertising.query.dto.AdvertisingServeDetailDTO;
import com.brivitra.advertising.request.AdvertisingServeAddRequest;
import com.brivitra.advertising.request.AdvertisingServeEditRequest;
import com.brivitra.advertising.request.AdvertisingServeListRequest;
import com.brivitra.advertising.response.AdvertisingServeInfoResponse;
import com.brivitra.advertising.response.AdvertisingServeListResponse;
import com.brivitra.commons.BeanUtils;
import com.brivitra.commons.PageUtils;
import com.brivitra.commons.page.PagingResult;
import com.brivitra.commons.response.Response;
import com.brivitra.commons.response.ResponseUtils;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.Assert;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

import static org.springframework.http.MediaType.APPLICATION_JSON_VALUE;

/**
 * 广告投放
 */
@RestController
@RequestMapping("/advertising-serve")
public class AdvertisingServeController extends BaseController {

    private final AdvertisingServeApplication advertisingServeApplication;
    private final AdvertisingServeQuery advertisingServeQuery;
    private final ControllerConfig controllerConfig;

    @Autowired
    public AdvertisingServeController(AdvertisingServeApplication advertisingServeApplication,
                                      AdvertisingServeQuery advertisingServeQuery, ControllerConfig controllerConfig) {
        this.advertisingServeApplication = advertisingServeApplication;
        this.advertisingServeQuery = advertisingServeQuery;
        this.controllerConfig = controllerConfig;
    }

    /**
     * 广告投放列表
     * @param advertisingServeListRequest 请求参数
     * @return
     */
    @RequestMapping(value = "/list", produces = APPLICATION_JSON_VALUE)
    @ResponseBody
    @Login
    public Response advertisingPutList(@RequestBody AdvertisingServeListRequest advertisingServeListRequest) {

        // The condition starts empty and receives only the request's paging values, so no other
        // filter narrows the list here.
        AdvertisingServeListCondition queryCondition = new AdvertisingServeListCondition();
        // The request's page is used twice: here to drive the query, and again in the return below for the
        // response envelope.
        PageUtils.copyPage(queryCondition, advertisingServeListRequest.getPage());

        PagingResult<AdvertisingServeDTO> pagingResult = advertisingServeQuery.advertisingServeList(queryCondition);

        // The empty callback leaves each list item with only the properties convertCollection
        // copies from its DTO.
        List<AdvertisingServeListResponse> advertisingServeListResponses = BeanUtils
                .convertCollection(pagingResult.getItems(), AdvertisingServeListResponse.class, (advertisingServeDTO, advertisingServeListResponse) -> {
                });

        // The item list is placed in the paged reply under the name serveList, alongside the
        // request page and the query's paging result.
        return ResponseUtils.successPage(advertisingServeListRequest.getPage(), pagingResult, "serveList", advertisingServeListResponses);
    }

    /**
     * 广告投放
     * @param advertisingServeId 广告投放ID
     * @return
     */
    @RequestMapping(value = "/info", produces = APPLICATION_JSON_VALUE)
    @ResponseBody
    @Login
    public Response advertisingPutInfo(Long advertisingServeId) {

        // A null id fails with IllegalArgumentException and the configured serve-id message before
        // the query runs.
        Assert.notNull(advertisingServeId, controllerConfig.getAdvertisingServeIdNotNull());

        // The raw Long is wrapped in AdvertisingServeId because the detail query takes the typed
        // id.
        AdvertisingServeDetailDTO advertisingServeDetailDTO = advertisingServeQuery.advertisingServeDetail(new AdvertisingServeId(advertisingServeId));

        AdvertisingServeInfoResponse advertisingServeInfoResponse = new AdvertisingServeInfoResponse();
        // Properties are copied by name from the detail DTO; the response receives nothing beyond
        // that copy.
        BeanUtils.convertBean(advertisingServeDetailDTO, advertisingServeInfoResponse);

        return ResponseUtils.success(advertisingServeInfoResponse);
    }

    /**
     * 添加广告投放操作
     * @param advertisingServeAddRequest 请求参数
     * @param result
     * @return
     */
    @RequestMapping(value = "/add", produces = APPLICATION_JSON_VALUE)
    @ResponseBody
    @Login
    public Response advertisingPutAdd(@Validated @RequestBody AdvertisingServeAddRequest advertisingServeAddRequest,
                                      BindingResult result) {
        // Validation errors on the body go to BaseController's releaseError before any date is
        // read from the request.
        releaseError(result);

        // The end time comes from checkTime's result, not straight from the request. A null result
        // leaves the serve without an end time.
        Date serveEndTime = AdvertisingDateUtils.checkTime(advertisingServeAddRequest.getServeStartTime(), advertisingServeAddRequest.getServeEndTime());

        // Argument order: tactics id, advert id, name, explanation, start, end, then four trailing
        // arguments left null. The raw request ids are wrapped in their typed id classes. The
        // start is the request start passed through formatByYyyymmdd. The end is getEndTime
        // applied to checkTime's result, and only when that result is not null.
        AdvertisingServeAddCommand advertisingServeAddCommand =
                new AdvertisingServeAddCommand(new AdvertisingTacticsId(advertisingServeAddRequest.getAdvertisingTacticsId()),
                        new AdvertisingId(advertisingServeAddRequest.getAdvertisingId()),
                        advertisingServeAddRequest.getName(), advertisingServeAddRequest.getExplanation(),
                        AdvertisingDateUtils.formatByYyyymmdd(advertisingServeAddRequest.getServeStartTime()),
                        serveEndTime == null ? null : AdvertisingDateUtils.getEndTime(serveEndTime), null, null, null, null);

        // The application layer performs the insert; the reply carries no data.
        advertisingServeApplication.insert(advertisingServeAddCommand);
        return ResponseUtils.success();
    }

    /**
     * 通过id删除广告投放
     * @param advertisingServeId 广告投放ID
     * @return
     */
    @RequestMapping(value = "/delete", produces = APPLICATION_JSON_VALUE)
    @ResponseBody
    @Login
    public Response advertisingPutDelete(Long advertisingServeId) {

        Assert.notNull(advertisingServeId, controllerConfig.getAdvertisingServeIdNotNull());

        // The raw Long is passed on without wrapping in AdvertisingServeId, unlike the detail and
        // status endpoints.
        advertisingServeApplication.deleteFromId(advertisingServeId);
        return ResponseUtils.success();
    }

    /**
     * 更新广告投放操作
     * @param advertisingServeEditRequest 请求参数
     * @param result
     * @return
     */
    @RequestMapping(value = "/edit", produces = APPLICATION_JSON_VALUE)
    @ResponseBody
    @Login
    public Response advertisingPutEdit(@Validated @RequestBody AdvertisingServeEditRequest advertisingServeEditRequest,
                                       BindingResult result) {
        // Same validation hand-off as in add, before any command is built.
        releaseError(result);

        // Same end-time rule as add: checkTime sees both request dates. A null result gives the
        // command a null end time instead of calling getEndTime.
        Date serveEndTime = AdvertisingDateUtils.checkTime(advertisingServeEditRequest.getServeStartTime(), advertisingServeEditRequest.getServeEndTime());

        // Built like the add command but led by the id of the serve being edited. The same tactics
        // id, advert id, name, explanation, start, end and four null arguments follow.
        AdvertisingServeEditCommand advertisingServeEditCommand =
                new AdvertisingServeEditCommand(new AdvertisingServeId(advertisingServeEditRequest.getAdvertisingServeId()),
                        new AdvertisingTacticsId(advertisingServeEditRequest.getAdvertisingTacticsId()),
                        new AdvertisingId(advertisingServeEditRequest.getAdvertisingId()),
                        advertisingServeEditRequest.getName(), advertisingServeEditRequest.getExplanation(),
                        AdvertisingDateUtils.formatByYyyymmdd(advertisingServeEditRequest.getServeStartTime()),
                        serveEndTime == null ? null : AdvertisingDateUtils.getEndTime(serveEndTime), null, null, null, null);

        // The application layer applies the edit; the reply carries no data.
        advertisingServeApplication.edit(advertisingServeEditCommand);
        return ResponseUtils.success();
    }

    /**
     * 将广告投放状态更改为启动
     * @param advertisingServeId 广告投放ID
     * @return
     */
    @RequestMapping(value = "/start-status", produces = APPLICATION_JSON_VALUE)
    @ResponseBody
    @Login
    public Response startStatus(Long advertisingServeId) {
        // No null check precedes this call; the id is wrapped in AdvertisingServeId exactly as
        // received, null included.
        advertisingServeApplication.startStatus(new AdvertisingServeId(advertisingServeId));
        return ResponseUtils.success();
    }

    /**
     * 将广告投放状态更改为停止
     * @param advertisingServeId 广告投放ID
     * @return
     */
    @RequestMapping(value = "/stop-status", produces = APPLICATION_JSON_VALUE)
    @ResponseBody
    @Login
    public Response stopStatus(Long advertisingServeId) {
        // Rejects a null id with the configured serve-id message before the stop is requested.
        Assert.notNull(advertisingServeId, controllerConfig.getAdvertisingServeIdNotNull());

        advertisingServeApplication.stopStatus(new AdvertisingServeId(advertisingServeId));
        return ResponseUtils.success();
    }
}
