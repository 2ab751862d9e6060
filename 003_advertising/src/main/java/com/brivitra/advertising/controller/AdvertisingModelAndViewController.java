/*
 * Serves the advert shown for an order. It matches an advert from the request's region and pay
 * entry and records a statistics entry. It then renders the advert's HTML template, redirects to
 * the advert's link, or redirects to a merchant fallback page built from configuration and the
 * order id. The fallback URL is computed before any lookup, so a mismatch, an advert with neither
 * image nor link, and any exception during matching or recording all end at the same page. A
 * second endpoint renders the default template with fixed values.
 */
package com.brivitra.advertising.controller;

import com.alibaba.fastjson.JSON;
import com.brivitra.advertising.application.AdvertisingStatisticsApplication;
import com.brivitra.advertising.config.ControllerConfig;
import com.brivitra.advertising.model.AdvertisingDictionary;
import com.brivitra.advertising.query.AdvertisingQuery;
import com.brivitra.advertising.query.condition.ChooseCondition;
import com.brivitra.advertising.query.dto.ChooseAdvertisingDTO;
import com.brivitra.advertising.request.AdvertisingChooseRequest;
import com.brivitra.advertising.response.AdvertisingMatchTheTacticsResponse;
import com.brivitra.domain.upload.service.UploadFileService;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.view.RedirectView;

import static org.springframework.http.MediaType.APPLICATION_JSON_VALUE;

/**
 * 广告的页面跳转接口
 */
@RestController
public class AdvertisingModelAndViewController {

    private static final Logger log = Logger.getLogger(AdvertisingModelAndViewController.class);

    private final AdvertisingQuery advertisingQuery;
    private final UploadFileService uploadFileService;
    private final AdvertisingStatisticsApplication advertisingStatisticsApplication;
    private final ControllerConfig controllerConfig;

    @Autowired
    public AdvertisingModelAndViewController(AdvertisingQuery advertisingQuery,
                                             UploadFileService uploadFileService,
                                             AdvertisingStatisticsApplication advertisingStatisticsApplication,
                                             ControllerConfig controllerConfig) {
        this.advertisingQuery = advertisingQuery;
        this.uploadFileService = uploadFileService;
        this.advertisingStatisticsApplication = advertisingStatisticsApplication;
        this.controllerConfig = controllerConfig;
    }

    /**
     * 匹配策略
     * @param request 请求参数
     * @param advertisingChooseRequest
     * @return
     */
    @RequestMapping(value = "/advertising/match-the-tactics", produces = APPLICATION_JSON_VALUE)
    public ModelAndView matchTheTactics(HttpServletRequest request,
                                        AdvertisingChooseRequest advertisingChooseRequest) {

        // Fallback target: merchant web domain + mismatch middle path + order id, joined as plain
        // strings. A null order id is appended as the text null. This runs outside the try, so a
        // failure here is not turned into a redirect.
        String redirectViewUrl = controllerConfig.getMerchantWebDomain()
                + controllerConfig.getMismatchTacticsMiddleUrl() + advertisingChooseRequest.getOrderId();

        try {
            ChooseCondition chooseCondition = new ChooseCondition();
            chooseCondition.setRegionCoding(advertisingChooseRequest.getRegionCoding());
            // The request's pay entry is translated through CONVERT_PAYENTRY. The translated value
            // is used both for matching and for the statistics record below.
            chooseCondition.setPayEntry(AdvertisingDictionary.CONVERT_PAYENTRY.get(advertisingChooseRequest.getPayEntry()));

            // The returned DTO carries everything used below: the match status, the serve id, the
            // image and link, the template view name and its CSS.
            ChooseAdvertisingDTO chooseAdvertisingDTO = advertisingQuery.chooseAdvertising(chooseCondition);
            log.info("匹配策略：" + JSON.toJSONString(chooseAdvertisingDTO));

            // On MISMATCH nothing is recorded, and the user goes straight to the fallback page.
            if (chooseAdvertisingDTO.getStatus() == ChooseAdvertisingDTO.AdvertisingStatus.MISMATCH) {

                return new ModelAndView(new RedirectView(redirectViewUrl));
            }

            // Recording happens for every match before the output is chosen. A matched advert that
            // ends at the fallback page for lacking both image and link is still counted. If this
            // call throws, the catch below redirects to the fallback.
            advertisingStatisticsApplication.insertStatistics(request, chooseAdvertisingDTO.getAdvertisingServeId(), chooseCondition.getPayEntry());

            //有广告图片则渲染广告模板，否则跳转到广告链接或未匹配页面
            if (chooseAdvertisingDTO.getImageUrl() != null && !"".equals(chooseAdvertisingDTO.getImageUrl())) {

                ModelAndView mv = new ModelAndView();
                // The model object holds the advert link, the image as a download URL and the
                // template CSS name. The view name comes from the advert's template HTML.
                AdvertisingMatchTheTacticsResponse advertisingMatchTheTacticsResponse =
                        new AdvertisingMatchTheTacticsResponse(chooseAdvertisingDTO.getUrl(),
                                (chooseAdvertisingDTO.getImageUrl() == null ? null :
                                        uploadFileService.getDownloadUrl(chooseAdvertisingDTO.getImageUrl())),
                                chooseAdvertisingDTO.getAdTmplCss());

                mv.addObject("advertisingMatchTheTacticsResponse", advertisingMatchTheTacticsResponse);
                mv.setViewName(chooseAdvertisingDTO.getAdTmplHtml());
                return mv;
            } else if (chooseAdvertisingDTO.getUrl() != null && !"".equals(chooseAdvertisingDTO.getUrl())) {

                // With no image but a non-empty link, the user is sent directly to the advert's
                // own link.
                return new ModelAndView(new RedirectView(chooseAdvertisingDTO.getUrl()));
            } else {

                return new ModelAndView(new RedirectView(redirectViewUrl));
            }
        }catch (Exception e){
            // An exception from building the condition, matching, recording or building the view
            // is printed and replaced by the fallback redirect, so errors inside the try never
            // reach the caller.
            e.printStackTrace();
            return new ModelAndView(new RedirectView(redirectViewUrl));
        }
    }

    /**
     * 测试广告
     * @param request
     * @param advertisingChooseRequest
     * @return
     */
    @RequestMapping(value = "/advertising/test", produces = APPLICATION_JSON_VALUE)
    public ModelAndView test(HttpServletRequest request,
                                        AdvertisingChooseRequest advertisingChooseRequest) {

        // Ignores both parameters and renders advertising/default-template with a fixed link,
        // image URL and default-template.css. This lets the template be viewed without matching or
        // recording statistics.
        ModelAndView mv = new ModelAndView();

        AdvertisingMatchTheTacticsResponse advertisingMatchTheTacticsResponse =
                new AdvertisingMatchTheTacticsResponse("http://www.baidu.com",
                        "https://sjbz-fd.zol-img.com.cn/t_s208x312c5/g5/M00/0E/09/ChMkJlrdkH-IH-bdAARzHClf5oMAAn0xQGdPvYABHM0558.jpg",
                        "default-template.css");

        mv.addObject("advertisingMatchTheTacticsResponse", advertisingMatchTheTacticsResponse);
        mv.setViewName("advertising/default-template");
        return mv;
    }
}
