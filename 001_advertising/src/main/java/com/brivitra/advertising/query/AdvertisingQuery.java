/*
 * Serves advertisement reads: a detail, paged and short lists, and the runtime choice of one
 * advertisement for a request. The detail and list methods share one rule: when the stored type is
 * null or 0, they infer CPC, CPM or CPV from which of the advertising URL and image URL are
 * present. chooseAdvertising fills a condition from the request plus the current time of day,
 * timestamp and weekday, then resolves a region id and queries tactics with a region fallback. It
 * then builds the response from the first tactic's content rows and template. The three mappers
 * are injected through the constructor and held in final fields, and no other state is kept.
 */
package com.brivitra.advertising.query;

import com.brivitra.advertising.domain.model.AdvertisingContent;
import com.brivitra.advertising.domain.model.AdvertisingServe;
import com.brivitra.advertising.domain.model.AdvertisingTemplate;
import com.brivitra.advertising.domain.model.constant.AdvertisingTypeConstant;
import com.brivitra.advertising.model.AdvertisingDictionary;
import com.brivitra.advertising.model.AdvertisingId;
import com.brivitra.advertising.query.condition.AdvertisingChooseCondition;
import com.brivitra.advertising.query.condition.AdvertisingListCondition;
import com.brivitra.advertising.query.condition.ChooseCondition;
import com.brivitra.advertising.query.dal.mapper.AdvertisingDalMapper;
import com.brivitra.advertising.query.dal.mapper.AdvertisingRegionMapper;
import com.brivitra.advertising.query.dal.mapper.AdvertisingServeDalMapper;
import com.brivitra.advertising.query.dto.AdvertisingConciseDTO;
import com.brivitra.advertising.query.dto.AdvertisingDTO;
import com.brivitra.advertising.query.dto.AdvertisingDetailDTO;
import com.brivitra.advertising.query.dto.AdvertisingOptimalTacticsDTO;
import com.brivitra.advertising.query.dto.AdvertisingRegionDTO;
import com.brivitra.advertising.query.dto.ChooseAdvertisingDTO;
import com.brivitra.commons.BeanUtils;
import com.brivitra.commons.page.PagingResult;
import com.brivitra.partner.platform.model.InAdvertisingServe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AdvertisingQuery {

    /**
     * Main advertisement mapper: detail, counts, pages, the short list, the tactic query and
     * content and template lookups.
     */
    private final AdvertisingDalMapper advertisingDalMapper;

    /**
     * Resolves a merchant's region coding to a region id, and a region id to the region above it.
     */
    private final AdvertisingRegionMapper advertisingRegionMapper;

    /**
     * Serve lookups, used here only to decide each listed advertisement's START or STOP status.
     */
    private final AdvertisingServeDalMapper advertisingServeDalMapper;



    @Autowired
    public AdvertisingQuery(AdvertisingDalMapper advertisingDalMapper, AdvertisingRegionMapper advertisingRegionMapper, AdvertisingServeDalMapper advertisingServeDalMapper) {
        this.advertisingDalMapper = advertisingDalMapper;
        this.advertisingRegionMapper = advertisingRegionMapper;

        this.advertisingServeDalMapper = advertisingServeDalMapper;

    }


    /**
     * Returns null when no row has the id. For the inference, a URL together with an image gives
     * CPC, an image alone gives CPM, and a URL alone gives CPV. With both null, the type stays as
     * stored (null or 0). The three conditions exclude one another, so at most one of them sets
     * the type.
     */
    public AdvertisingDetailDTO advertisingDetail(AdvertisingId advertisingId) {

        AdvertisingDetailDTO advertisingDetailDTO = advertisingDalMapper.findById(advertisingId.getId());
        if(advertisingDetailDTO != null){
            if (advertisingDetailDTO.getType() == null || advertisingDetailDTO.getType() == 0) {
                if (advertisingDetailDTO.getAdvertisingUrl() != null && advertisingDetailDTO.getImageUrl() != null) {
                    advertisingDetailDTO.setType(AdvertisingTypeConstant.CPC);
                }
                if (advertisingDetailDTO.getAdvertisingUrl() == null && advertisingDetailDTO.getImageUrl() != null) {
                    advertisingDetailDTO.setType(AdvertisingTypeConstant.CPM);
                }
                if (advertisingDetailDTO.getAdvertisingUrl() != null && advertisingDetailDTO.getImageUrl() == null) {
                    advertisingDetailDTO.setType(AdvertisingTypeConstant.CPV);
                }
            }
        }

        return advertisingDetailDTO;
    }


    public PagingResult<AdvertisingDTO> advertisingList(AdvertisingListCondition advertisingListCondition) {

        // Built without page number or size, so only total and items are filled in below.
        PagingResult<AdvertisingDTO> pagingResult = new PagingResult<>();

        // Counts first and loads the page only when the count is positive. With zero matches, the
        // result keeps its defaults and neither total nor items is set.
        Long count = advertisingDalMapper.countAll(advertisingListCondition);

        if (count > 0) {

            pagingResult.setTotal(count);

            List<AdvertisingDTO> advertisingDTOS = advertisingDalMapper.searchByPage(advertisingListCondition);

            if (advertisingDTOS != null && advertisingDTOS.size() > 0) {
                List<AdvertisingDTO> advertisings = new ArrayList<>();
                // Each row issues its own serve query, so a page of n rows costs n extra queries.
                // Status becomes START when the advertisement has at least one serve row and STOP
                // otherwise, replacing whatever status the page query returned.
                advertisingDTOS.forEach(p -> {
                    List<InAdvertisingServe> inAdvertisingServes =  advertisingServeDalMapper.getServeByAdvertisingId(p.getAdvertisingId());
                    if(inAdvertisingServes !=null && inAdvertisingServes.size()>0){
                        p.setStatus(AdvertisingServe.Status.START.getCode());
                    }else{
                        p.setStatus(AdvertisingServe.Status.STOP.getCode());
                    }

                    // Same type inference as advertisingDetail, applied to each row before it is
                    // added to the result list.
                    if(p.getType() == null || p.getType() == 0){
                        if(p.getAdvertisingUrl() != null &&p.getImageUrl() != null ){
                            p.setType(AdvertisingTypeConstant.CPC);
                        }
                        if(p.getAdvertisingUrl() == null &&p.getImageUrl() != null ){
                            p.setType(AdvertisingTypeConstant.CPM);
                        }
                        if(p.getAdvertisingUrl() != null &&p.getImageUrl() == null ){
                            p.setType(AdvertisingTypeConstant.CPV);
                        }
                    }


                    advertisings.add(p);
                });
                pagingResult.setItems(advertisings);
            }

        }
        return pagingResult;
    }

    /**
     * The offset goes to searchAll unchanged. Each returned DTO gets the same type inference in
     * place, and the mapper's own list is returned.
     */
    public List<AdvertisingConciseDTO> advertisingConciseList(Integer offset) {

        List<AdvertisingConciseDTO> list = advertisingDalMapper.searchAll(offset);
        list.forEach(advertisingConciseDTO -> {

            if(advertisingConciseDTO.getType() == null || advertisingConciseDTO.getType() == 0){
                if(advertisingConciseDTO.getAdvertisingUrl() != null &&advertisingConciseDTO.getImageUrl() != null ){
                    advertisingConciseDTO.setType(AdvertisingTypeConstant.CPC);
                }
                if(advertisingConciseDTO.getAdvertisingUrl() == null &&advertisingConciseDTO.getImageUrl() != null ){
                    advertisingConciseDTO.setType(AdvertisingTypeConstant.CPM);
                }
                if(advertisingConciseDTO.getAdvertisingUrl() != null &&advertisingConciseDTO.getImageUrl() == null ){
                    advertisingConciseDTO.setType(AdvertisingTypeConstant.CPV);
                }
            }

        });
        return list;
    }

    public ChooseAdvertisingDTO chooseAdvertising(ChooseCondition chooseCondition) {

        AdvertisingChooseCondition advertisingChooseCondition = new AdvertisingChooseCondition();

        // Copies the matching request properties first, so the time fields set next always come
        // from the server clock, whatever the request carried.
        BeanUtils.convertBean(chooseCondition, advertisingChooseCondition);
        // Time of day as HH:mm:ss (for example 14:05:09), the full timestamp and the weekday name
        // all use the server's default time zone.
        advertisingChooseCondition.setTime(new SimpleDateFormat("HH:mm:ss").format(new Date()));
        advertisingChooseCondition.setCurrentTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        advertisingChooseCondition.setWeek(getWeekOfDate(new Date()));

        // Runs once the copy and time fields are in place, and before the region coding is read
        // for the lookup below.
        advertisingChooseCondition.initializationParameter();
        // When no region matches the coding, regionId is null and String.valueOf turns it into the
        // text "null" for the first query.
        Long regionId = advertisingRegionMapper.getRegionIdByMerchantRegion(advertisingChooseCondition.getRegionCoding());
        advertisingChooseCondition.setRegion(String.valueOf(regionId));

        // The region falls back in three steps: the merchant's own region, then the region above
        // it, then TACTICS_CONTENT_REGION_ALL. Each step runs only when the previous query
        // returned nothing; an unknown region or one with nothing above skips the second step.
        List<AdvertisingOptimalTacticsDTO> advertisingOptimalTacticsDTOS = advertisingDalMapper.chooseAllConditionsTactics(advertisingChooseCondition);
        if(advertisingOptimalTacticsDTOS == null || advertisingOptimalTacticsDTOS.size() == 0){
            AdvertisingRegionDTO upperRegion = regionId == null ? null : advertisingRegionMapper.advertisingUpperRegionByPid(regionId);
            if(upperRegion != null){
                advertisingChooseCondition.setRegion(String.valueOf(upperRegion.getRegionId()));
                advertisingOptimalTacticsDTOS = advertisingDalMapper.chooseAllConditionsTactics(advertisingChooseCondition);
            }
            if(advertisingOptimalTacticsDTOS == null || advertisingOptimalTacticsDTOS.size() == 0){
                advertisingChooseCondition.setRegion(String.valueOf(AdvertisingDictionary.TACTICS_CONTENT_REGION_ALL));
                advertisingOptimalTacticsDTOS = advertisingDalMapper.chooseAllConditionsTactics(advertisingChooseCondition);
            }
        }

        ChooseAdvertisingDTO chooseAdvertisingDTO = new ChooseAdvertisingDTO();

        // Only the first tactic in the mapper's order is used, so that query's ordering decides
        // which advertisement wins.
        if (advertisingOptimalTacticsDTOS != null && advertisingOptimalTacticsDTOS.size() > 0) {
            AdvertisingOptimalTacticsDTO advertisingOptimalTacticsDTO = advertisingOptimalTacticsDTOS.get(0);
            List<AdvertisingContent> advertisingContents = advertisingDalMapper.selectAdvertisingContent(advertisingOptimalTacticsDTO.getAdvertisingId());
            if (advertisingContents != null && advertisingContents.size() > 0) {
                // IMAGE_REDIRECT_URL rows set url and IMAGE_URL rows set imageUrl. Other content
                // types are ignored, and a later row of the same type overwrites an earlier one.
                advertisingContents.forEach(adc -> {
                    if ("IMAGE_REDIRECT_URL".equals(adc.getAdContentType())) {
                        chooseAdvertisingDTO.setUrl(adc.getAdContent());
                    } else if ("IMAGE_URL".equals(adc.getAdContentType())) {
                        chooseAdvertisingDTO.setImageUrl(adc.getAdContent());
                    }
                });
            }

            // The template is optional. Without one, the CSS and HTML stay unset, but the result
            // is still MATCH.
            AdvertisingTemplate advertisingTemplate = advertisingDalMapper.selectAdvertisingTemplate(advertisingOptimalTacticsDTO.getAdvertisingId());
            if (advertisingTemplate != null) {
                chooseAdvertisingDTO.setAdTmplCss(advertisingTemplate.getAdTmplCss());
                chooseAdvertisingDTO.setAdTmplHtml(advertisingTemplate.getAdTmplHtml());
            }

            chooseAdvertisingDTO.setStatus(ChooseAdvertisingDTO.AdvertisingStatus.MATCH);
            chooseAdvertisingDTO.setAdvertisingServeId(advertisingOptimalTacticsDTO.getAdvertisingServeId());
        }else{
            // Reached only when all region steps found no tactic. The url, image, template and
            // serve id are then left unset.
            chooseAdvertisingDTO.setStatus(ChooseAdvertisingDTO.AdvertisingStatus.MISMATCH);
        }

        return chooseAdvertisingDTO;
    }

    /**
     * Subtracts one from Calendar's DAY_OF_WEEK (1 = Sunday to 7 = Saturday) to index weekDays.
     * For example, a Wednesday gives 4 - 1 = 3, "WEDNESDAY". The calendar uses the default time
     * zone.
     */
    public static String getWeekOfDate(Date dt) {
        String[] weekDays = {"SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);

        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;

        return weekDays[w];
    }


}
