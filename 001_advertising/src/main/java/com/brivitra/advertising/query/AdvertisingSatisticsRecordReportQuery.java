/*
 * Builds daily and hourly statistics series for one advertising serve, with a slot for every day
 * or hour in the requested range even when no record exists. Each method loads the recorded rows
 * and loads the serve through AdvertisingServeQuery for its prices and advertisement snapshot. It
 * takes the advertisement type from that snapshot or, failing that, from
 * AdvertisingQuery.advertisingDetail with its URL-based inference. Recorded counts and cost are
 * copied onto slots whose time text matches, and the type then decides whether skip or show counts
 * are kept. getRecentlyReport passes straight through to the mapper.
 */
package com.brivitra.advertising.query;

import com.brivitra.advertising.domain.model.constant.AdvertisingTypeConstant;
import com.brivitra.advertising.model.AdvertisingId;
import com.brivitra.advertising.model.AdvertisingServeId;
import com.brivitra.advertising.query.condition.AdvertisingReportListCondition;
import com.brivitra.advertising.query.dal.mapper.AdvertisingSatisticsRecordReportMapper;
import com.brivitra.advertising.query.dto.AdvertisingDetailDTO;
import com.brivitra.advertising.query.dto.AdvertisingSatisticsRecordReportDTO;
import com.brivitra.advertising.query.dto.AdvertisingSatisticsRecordReportListDTO;
import com.brivitra.advertising.query.dto.AdvertisingServeDetailDTO;
import com.brivitra.commons.DateUtils;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 统计
 */
@Component
public class AdvertisingSatisticsRecordReportQuery {

    @Autowired
    private AdvertisingSatisticsRecordReportMapper advertisingSatisticsRecordReportMapper;

    /**
     * Supplies the serve's prices and its stored advertisement snapshot for both series.
     */
    @Autowired
    private AdvertisingServeQuery advertisingServeQuery;

    /**
     * Fallback source of the advertisement type when the snapshot has none.
     */
    @Autowired
    private AdvertisingQuery advertisingQuery;

    public AdvertisingSatisticsRecordReportDTO getRecentlyReport(Long advertisingServeId){
        return advertisingSatisticsRecordReportMapper.getRecentlyReport(advertisingServeId);
    }

    public List<AdvertisingSatisticsRecordReportListDTO> getListByDays(AdvertisingReportListCondition condition){
       List<AdvertisingSatisticsRecordReportListDTO> list = advertisingSatisticsRecordReportMapper.getListByDays(condition);
        // The serve is looked up by the same serve id the records were filtered by.
        AdvertisingServeDetailDTO serve = advertisingServeQuery.advertisingServeDetail(new AdvertisingServeId(condition.getAdvertisingServeId()));



        // The initial 0 is always replaced by one of the two branches below.
        Integer type = 0;
        // The snapshot text is parsed as JSON into an AdvertisingDetailDTO. Its stored type wins,
        // and only a snapshot without a type falls back to the live advertisement detail.
        JSONObject advertisingSnapshotJson = JSONObject.fromObject(serve.getAdvertisingSnapshot());
        AdvertisingDetailDTO advertisingSnapshot = (AdvertisingDetailDTO)JSONObject.toBean(advertisingSnapshotJson,AdvertisingDetailDTO.class);
        if(advertisingSnapshot!=null&&advertisingSnapshot.getType()!=null){
            type = advertisingSnapshot.getType();
        }else{
            AdvertisingDetailDTO advertisingDetailDTO = advertisingQuery.advertisingDetail(new AdvertisingId(serve.getAdvertisingId()));
            type = advertisingDetailDTO.getType();
        }


       List<AdvertisingSatisticsRecordReportListDTO> answerlist = new ArrayList<>();
        LocalDate starttime = DateUtils.toLocalDate(condition.getStartTime());
        LocalDate endtime = DateUtils.toLocalDate(condition.getEndTime());
        // days counts whole dates between start and end, and the loop emits days + 1 slots with
        // both ends included. An end 6 days after the start gives seven slots, the same date gives
        // one slot, and an end before the start gives none.
        long days = endtime.toEpochDay()-starttime.toEpochDay();
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        for( int i = 0;i < days+1;i++){
            AdvertisingSatisticsRecordReportListDTO dto = new AdvertisingSatisticsRecordReportListDTO();
            // Slot i is the end date minus (days - i) days, so slots run in order from the start
            // date to the end date. Each is formatted yyyy-MM-dd, and a record lands on a slot
            // only when its time text is exactly that string.
            dto.setTime(df.format(endtime.minusDays(days - i).atStartOfDay()));
            dto.setClickTimes(0);
            dto.setShowTimes(0);
            dto.setSkipTimes(0);
            dto.setTotalCost(new BigDecimal(0));
            // Prices come from the serve rather than the records, and a null price is shown as 0.
            dto.setPerClickPrice(serve.getPerClickPrice() == null ? new BigDecimal(0) : serve.getPerClickPrice());
            dto.setPerSkipPrice(serve.getPerSkipPrice() == null ? new BigDecimal(0) : serve.getPerSkipPrice());
            dto.setThousandShowPrice(serve.getThousandShowPrice()== null ? new BigDecimal(0) : serve.getThousandShowPrice() );
            // A null record list is treated as empty. Every record is checked against each slot,
            // so when two records share a time, the later one in the list wins.
            Optional.ofNullable(list).orElse(new ArrayList<>()).forEach(dataDto -> {
                if(dto.getTime().equals(dataDto.getTime())){
                    dto.setClickTimes(dataDto.getClickTimes());
                    dto.setSkipTimes(dataDto.getSkipTimes());
                    dto.setShowTimes(dataDto.getShowTimes());
                    dto.setTotalCost(dataDto.getTotalCost());
                }
            });
            // For CPV, only skip counts are reported. For every other type, including 0, show
            // counts are kept and skip counts are zeroed.
            if(type==AdvertisingTypeConstant.CPV){
                dto.setShowTimes(0);
            }else{
                dto.setSkipTimes(0);
            }
            answerlist.add(dto);
        }
        return answerlist;


    }

    public List<AdvertisingSatisticsRecordReportListDTO> getListByHours(AdvertisingReportListCondition condition){
        List<AdvertisingSatisticsRecordReportListDTO> list =  advertisingSatisticsRecordReportMapper.getListByHours(condition);
        AdvertisingServeDetailDTO serve = advertisingServeQuery.advertisingServeDetail(new AdvertisingServeId(condition.getAdvertisingServeId()));


        Integer type = 0;
        JSONObject advertisingSnapshotJson = JSONObject.fromObject(serve.getAdvertisingSnapshot());
        AdvertisingDetailDTO advertisingSnapshot = (AdvertisingDetailDTO)JSONObject.toBean(advertisingSnapshotJson,AdvertisingDetailDTO.class);
        if(advertisingSnapshot!=null&&advertisingSnapshot.getType()!=null){
            type = advertisingSnapshot.getType();
        }else{
            AdvertisingDetailDTO advertisingDetailDTO = advertisingQuery.advertisingDetail(new AdvertisingId(serve.getAdvertisingId()));
            type = advertisingDetailDTO.getType();
        }


        List<AdvertisingSatisticsRecordReportListDTO> answerlist = new ArrayList<>();
        LocalDateTime starttime = DateUtils.toLocalDateTime(condition.getStartTime());
        LocalDateTime endtime = DateUtils.toLocalDateTime(condition.getEndTime());
        // hours uses only the hour-of-day fields, so dates and minutes are ignored. Start 09:40
        // and end 12:10 give hours = 3 and slots 09:00, 10:00, 11:00 and 12:00. An end hour
        // earlier than the start hour gives no slots.
        long hours = endtime.getHour()-starttime.getHour();
        DateTimeFormatter df = DateTimeFormatter.ofPattern("HH:00");
        for( int i = 0;i < hours+1;i++){
            AdvertisingSatisticsRecordReportListDTO dto = new AdvertisingSatisticsRecordReportListDTO();
            // Slots are labelled HH:00 by stepping back from the end time, and records are matched
            // to them by that exact text.
            dto.setTime(df.format(endtime.minusHours(hours - i)));
            dto.setClickTimes(0);
            dto.setShowTimes(0);
            dto.setSkipTimes(0);
            dto.setTotalCost(new BigDecimal(0));
            dto.setPerClickPrice(serve.getPerClickPrice() == null ? new BigDecimal(0) : serve.getPerClickPrice());
            dto.setPerSkipPrice(serve.getPerSkipPrice() == null ? new BigDecimal(0) : serve.getPerSkipPrice());
            dto.setThousandShowPrice(serve.getThousandShowPrice()== null ? new BigDecimal(0) : serve.getThousandShowPrice() );
            Optional.ofNullable(list).orElse(new ArrayList<>()).forEach(dataDto -> {
                if(dto.getTime().equals(dataDto.getTime())){
                    dto.setClickTimes(dataDto.getClickTimes());
                    dto.setShowTimes(dataDto.getShowTimes());
                    dto.setSkipTimes(dataDto.getSkipTimes());
                    dto.setTotalCost(dataDto.getTotalCost());
                }
            });
            // Same type rule as the daily series, applied after the record values are copied in.
            if(type==AdvertisingTypeConstant.CPV){
                dto.setShowTimes(0);
            }else{
                dto.setSkipTimes(0);
            }
            answerlist.add(dto);
        }
        return answerlist;
    }

}
