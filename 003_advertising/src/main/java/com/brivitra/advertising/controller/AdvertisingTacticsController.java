/*
 * Serves HTTP endpoints under /advertising-tactics for listing, viewing, adding and deleting
 * advertising tactics, and for a paged list of tactic names. The read endpoints copy the request's
 * page into a query condition and call AdvertisingTacticsQuery. They then convert the returned
 * DTOs into response beans with BeanUtils and wrap them with ResponseUtils. The write endpoints
 * convert the request into a command, or pass the id, to AdvertisingTacticsApplication. Every
 * handler carries @Login, which LoginInterceptor checks for a session user. Both handlers that
 * take an id reject a null one through Assert, using a message held by ControllerConfig.
 */
package com.brivitra.advertising.controller;

import com.brivitra.advertising.BaseController;
import com.brivitra.advertising.application.AdvertisingTacticsApplication;
import com.brivitra.advertising.application.command.AdvertisingTacticsAddCommand;
import com.brivitra.advertising.config.ControllerConfig;
import com.brivitra.advertising.interceptor.Login;
import com.brivitra.advertising.query.AdvertisingTacticsQuery;
import com.brivitra.advertising.query.condition.AdvertisingTacticsListCondition;
import com.brivitra.advertising.query.dto.AdvertisingTacticsConciseListDTO;
import com.brivitra.advertising.query.dto.AdvertisingTacticsInfoDTO;
import com.brivitra.advertising.query.dto.AdvertisingTacticsListDTO;
import com.brivitra.advertising.request.AdvertisingTacticsAddRequest;
import com.brivitra.advertising.request.AdvertisingTacticsListRequest;
import com.brivitra.advertising.response.AdvertisingTacticsConciseListResponse;
import com.brivitra.advertising.response.AdvertisingTacticsInfoResponse;
import com.brivitra.advertising.response.AdvertisingTacticsListResponse;
import com.brivitra.commons.BeanUtils;
import com.brivitra.commons.PageUtils;
import com.brivitra.commons.QueryCondition;
import com.brivitra.commons.page.PagingResult;
import com.brivitra.commons.request.Page;
import com.brivitra.commons.request.PageRequest;
import com.brivitra.commons.response.Response;
import com.brivitra.commons.response.ResponseUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.Assert;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/advertising-tactics")
public class AdvertisingTacticsController extends BaseController {


    /**
     * Handles the writes (add and delete).
     */
    private final AdvertisingTacticsApplication advertisingTacticsApplication;
    /**
     * Handles all reads: the list, the detail and the name list.
     */
    private final AdvertisingTacticsQuery advertisingTacticsQuery;
    /**
     * Only used here to supply the message for a missing tactics id.
     */
    private final ControllerConfig controllerConfig;
    @Autowired
    public AdvertisingTacticsController(AdvertisingTacticsApplication advertisingTacticsApplication, AdvertisingTacticsQuery advertisingTacticsQuery, ControllerConfig controllerConfig) {
        this.advertisingTacticsApplication = advertisingTacticsApplication;
        this.advertisingTacticsQuery = advertisingTacticsQuery;
        this.controllerConfig = controllerConfig;
    }

    /**
     * 投放策略列表
     */
    @RequestMapping(value = "/list", produces = "application/json")
    @ResponseBody
    @Login
    public Response advertisingTacticsList(@RequestBody AdvertisingTacticsListRequest advertisingTacticsListRequest){
        // The page object is used twice: once to fill the condition, and again to shape the
        // response.
        Page page = advertisingTacticsListRequest.getPage();
        // Only paging goes into this condition. No other field of the request is copied into it
        // here.
        AdvertisingTacticsListCondition queryCondition=new AdvertisingTacticsListCondition();
        PageUtils.copyPage(queryCondition,page);
        PagingResult<AdvertisingTacticsListDTO> pagingResult =
                advertisingTacticsQuery.advertisingTacticsList(queryCondition);
        // The callback is empty, so each response bean holds only what BeanUtils' own conversion
        // copies from its DTO.
        List<AdvertisingTacticsListResponse> advertisingTacticsList = BeanUtils.convertCollection(
                pagingResult.getItems(),
                AdvertisingTacticsListResponse.class,
                (advertisingTacticsListDTO, advertisingTacticsListResponse) -> {
                }
        );
        // Paging metadata comes from the request's page and from pagingResult. The converted rows
        // go under the key "advertisingTacticsList".
        return ResponseUtils.successPage(advertisingTacticsListRequest.getPage(), pagingResult,"advertisingTacticsList", advertisingTacticsList);
    }

    /**
     * 投放策略详情
     */
    @RequestMapping(value = "/info", produces = "application/json")
    @ResponseBody
    @Login
    public Response advertisingTacticsInfo(Long advertisingTacticsId){
        // The id has no annotation, so Spring binds it from a request parameter of the same name.
        // If it is absent, Assert.notNull throws IllegalArgumentException with the configured
        // message before any query runs.
        Assert.notNull(advertisingTacticsId, controllerConfig.getAdvertisingTacticsIdNotNull());
        AdvertisingTacticsInfoResponse advertisingTacticsInfoResponse = new AdvertisingTacticsInfoResponse();
        AdvertisingTacticsInfoDTO advertisingTacticsInfoDTO = advertisingTacticsQuery.advertisingTacticsInfo(advertisingTacticsId);
        // Fills the response bean created above, so its properties keep their defaults where the
        // DTO supplies nothing.
        BeanUtils.convertBean(advertisingTacticsInfoDTO, advertisingTacticsInfoResponse);
        return ResponseUtils.success(advertisingTacticsInfoResponse);
    }

    /**
     * 增加广告策略
     */
    @RequestMapping(value = "/add",produces = "application/json")
    @ResponseBody
    @Login
    public Response advertisingTacticsAdd(@RequestBody @Validated AdvertisingTacticsAddRequest advertisingTacticsAddRequest,
                                          BindingResult result)
            throws Exception {
        // Validation failures collected in result are handed to releaseError before any conversion
        // or write takes place.
        releaseError(result);
        AdvertisingTacticsAddCommand advertisingTacticsAddCommand=new AdvertisingTacticsAddCommand();
        // Copies the validated request into the command that the application layer accepts.
        BeanUtils.convertBean(advertisingTacticsAddRequest,advertisingTacticsAddCommand);
        advertisingTacticsApplication.advertisingTacticsAdd(advertisingTacticsAddCommand);
        return ResponseUtils.success();
    }

    /**
     * 删除广告策略
     */
    @RequestMapping(value = "/delete",produces = "application/json")
    @ResponseBody
    @Login
    public Response advertisingTacticsDelete(Long advertisingTacticsId){
        // Uses the same null check and message as the detail endpoint, so a missing id never
        // reaches the delete.
        Assert.notNull(advertisingTacticsId, controllerConfig.getAdvertisingTacticsIdNotNull());
        advertisingTacticsApplication.advertisingTacticsDelete(advertisingTacticsId);
        return ResponseUtils.success();
    }

    /**
     * 获取所有的策略名称
     */
    @RequestMapping(value = "/tactics-name-list",produces = "application/json")
    @ResponseBody
    @Login
    public Response searchTacticsNameListAll(@RequestBody PageRequest pageRequest) {
        // A plain QueryCondition that carries only the page, so there are no filters.
        QueryCondition queryCondition=new QueryCondition();
        PageUtils.copyPage(queryCondition,pageRequest.getPage());
        PagingResult<AdvertisingTacticsConciseListDTO> pagingResult =
                advertisingTacticsQuery.searchTacticsNameListAll(queryCondition);
        List<AdvertisingTacticsConciseListResponse> advertisingTacticsConciseListResponses = BeanUtils.convertCollection(
                pagingResult.getItems(),
                AdvertisingTacticsConciseListResponse.class,
                (advertisingTacticsConciseListDTO, advertisingTacticsConciseListResponse) -> {
                }
        );
        // Unlike the list endpoint, the rows go under the key "data".
        return ResponseUtils.successPage(pageRequest.getPage(), pagingResult,"data", advertisingTacticsConciseListResponses);
    }

}
