/*
 * HTTP endpoints under /advertising list, show, add and delete adverts, and return a short name
 * list; each is marked @Login. Reads go through AdvertisingQuery, and the resulting DTOs are
 * copied into response beans with BeanUtils. Writes either build a command or pass an id to
 * AdvertisingInfoApplication. The detail endpoint also sends the stored image reference through
 * UploadFileService to get a download URL. Both id-taking endpoints reject a null id with Spring's
 * Assert, using a message from ControllerConfig, before any query or write runs.
 */
package com.brivitra.advertising.controller;

import com.brivitra.advertising.BaseController;
import com.brivitra.advertising.application.AdvertisingInfoApplication;
import com.brivitra.advertising.application.command.AdvertisingAddCommand;
import com.brivitra.advertising.config.ControllerConfig;
import com.brivitra.advertising.domain.model.constant.AdvertisingTypeConstant;
import com.brivitra.advertising.interceptor.Login;
import com.brivitra.advertising.model.AdvertisingId;
import com.brivitra.advertising.query.AdvertisingQuery;
import com.brivitra.advertising.query.condition.AdvertisingListCondition;
import com.brivitra.advertising.query.dto.AdvertisingConciseDTO;
import com.brivitra.advertising.query.dto.AdvertisingDTO;
import com.brivitra.advertising.query.dto.AdvertisingDetailDTO;
import com.brivitra.advertising.request.AdvertisingAddRequest;
import com.brivitra.advertising.request.AdvertisingListRequest;
import com.brivitra.advertising.response.AdvertisingConciseListResponse;
import com.brivitra.advertising.response.AdvertisingInfoResponse;
import com.brivitra.advertising.response.AdvertisingListResponse;
import com.brivitra.commons.BeanUtils;
import com.brivitra.commons.PageUtils;
import com.brivitra.commons.page.PagingResult;
import com.brivitra.commons.request.Page;
import com.brivitra.commons.response.Response;
import com.brivitra.commons.response.ResponseUtils;
import com.brivitra.domain.upload.service.UploadFileService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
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
 * 广告
 */
@RestController
@RequestMapping("/advertising")
public class AdvertisingController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(AdvertisingController.class);

    /**
     * Collaborators are final and set only in the constructor, so the controller keeps no state of
     * its own between requests.
     */
    private final AdvertisingInfoApplication advertisingApplication;
    private final AdvertisingQuery advertisingQuery;
    private final UploadFileService uploadFileService;
    /**
     * Supplies the messages used by the null-id assertions below.
     */
    private final ControllerConfig controllerConfig;

    @Autowired
    public AdvertisingController(AdvertisingInfoApplication advertisingApplication,
                                 AdvertisingQuery advertisingQuery,
                                 UploadFileService uploadFileService, ControllerConfig controllerConfig) {
        this.advertisingApplication = advertisingApplication;
        this.advertisingQuery = advertisingQuery;
        this.uploadFileService = uploadFileService;
        this.controllerConfig = controllerConfig;
    }

    /**
     * 广告列表
     * @param advertisingListRequest 请求参数
     * @return
     */
    @RequestMapping(value = "/list", produces = APPLICATION_JSON_VALUE)
    @ResponseBody
    @Login
    public Response advertisingList(@RequestBody AdvertisingListRequest advertisingListRequest) {

        // The same Page object drives the query and is echoed back in the response below, so
        // the caller gets its own paging values back.
        Page page = advertisingListRequest.getPage();
        // Only the paging values from the request are copied into this fresh condition. Any other
        // filter fields keep whatever defaults the condition class gives them.
        AdvertisingListCondition queryCondition = new AdvertisingListCondition();
        PageUtils.copyPage(queryCondition, page);

        PagingResult<AdvertisingDTO> pagingResult = advertisingQuery.advertisingList(queryCondition);

        // The per-item callback is empty, so each response item carries only what
        // convertCollection copies from its matching AdvertisingDTO.
        List<AdvertisingListResponse> advertisingListResponses = BeanUtils
                .convertCollection(pagingResult.getItems(), AdvertisingListResponse.class, (advertisingDTO, advertisingListResponse) -> {
                });

        // Builds the paged reply from the request page and the query's PagingResult, naming the
        // item list advertisingList.
        return ResponseUtils.successPage(page, pagingResult, "advertisingList", advertisingListResponses);
    }

    /**
     * 广告前端根据id进行渲染
     * @param advertisingId 广告id
     * @return
     */
    @RequestMapping(value = "/info", produces = APPLICATION_JSON_VALUE)
    @ResponseBody
    @Login
    public Response advertisingInfo(Long advertisingId) {

        // A null id fails here with IllegalArgumentException carrying the configured message,
        // before any query runs.
        Assert.notNull(advertisingId, controllerConfig.getAdvertisingIdNotNull());

        AdvertisingInfoResponse advertisingInfoResponse = new AdvertisingInfoResponse();

        // The raw Long is wrapped in AdvertisingId because the detail query takes the typed id.
        AdvertisingDetailDTO advertisingDetailDTO =
                advertisingQuery.advertisingDetail(new AdvertisingId(advertisingId));

        // Copy first: the next statement reads the imageUrl that this copy sets and replaces it with a
        // download URL.
        BeanUtils.convertBean(advertisingDetailDTO, advertisingInfoResponse);

        // The response ends up with whatever UploadFileService returns for the stored reference,
        // not the reference itself.
        advertisingInfoResponse.setImageUrl(uploadFileService.getDownloadUrl(advertisingInfoResponse.getImageUrl()));

        return ResponseUtils.success(advertisingInfoResponse);
    }

    /**
     * 添加广告
     * @param advertisingAddRequest 请求参数
     * @param result
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/add", produces = APPLICATION_JSON_VALUE)
    @ResponseBody
    @Login
    public Response advertisingAdd(@RequestBody @Validated AdvertisingAddRequest advertisingAddRequest,
                                   BindingResult result) throws Exception {
        // The validation outcome of the @Validated body goes to BaseController's releaseError
        // before anything is copied from the request.
        releaseError(result);

        AdvertisingAddCommand advertisingAddCommand =
                new AdvertisingAddCommand();

        // Copies matching properties from the request into the command. Any type value copied here
        // is overwritten on the next line.
        BeanUtils.convertBean(advertisingAddRequest, advertisingAddCommand);
        // The request always carries both the image and its link, which is advert type 1.
        advertisingAddCommand.setType(AdvertisingTypeConstant.CPC);

        // The application layer performs the insert; the endpoint then answers with a success
        // reply that has no data.
        advertisingApplication.advertisingAdd(advertisingAddCommand);
        return ResponseUtils.success();
    }

    /**
     * 删除广告
     * @param advertisingId id
     * @return
     */
    @RequestMapping(value = "/delete", produces = APPLICATION_JSON_VALUE)
    @ResponseBody
    @Login
    public Response advertisingDelete(Long advertisingId) {

        Assert.notNull(advertisingId, controllerConfig.getAdvertisingIdNotNull());

        // The raw Long is passed on unwrapped, whereas advertisingInfo wraps it in AdvertisingId.
        advertisingApplication.advertisingDelete(advertisingId);
        return ResponseUtils.success();
    }

    /**
     * 广告名称列表
     * @param offset 前端唯一标识
     * @return
     */
    @RequestMapping(value = "/advertising-name-list", produces = APPLICATION_JSON_VALUE)
    @ResponseBody
    @Login
    public Response advertisingNameList(Integer offset) {
        // offset is passed straight to the query with no null check; the controller does nothing
        // else with it.
        List<AdvertisingConciseDTO> advertisingConciseDTOList =
                advertisingQuery.advertisingConciseList(offset);

        // Uses the same empty-callback conversion as the list endpoint, but the result is a plain
        // list with no paging envelope.
        List<AdvertisingConciseListResponse> advertisingConciseListResponses =
                BeanUtils.convertCollection(advertisingConciseDTOList, AdvertisingConciseListResponse.class,
                        (advertisingConciseDTO, advertisingConciseListResponse) -> {});

        return ResponseUtils.success(advertisingConciseListResponses);
    }
}
