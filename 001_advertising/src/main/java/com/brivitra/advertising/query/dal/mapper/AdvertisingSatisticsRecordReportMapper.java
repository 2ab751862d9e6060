/*
 * Declares reads of advertising statistics reports: the most recent report for an id, and list
 * rows grouped by days or by hours under one report condition.
 */
package com.brivitra.advertising.query.dal.mapper;

import com.brivitra.advertising.query.condition.AdvertisingReportListCondition;
import com.brivitra.advertising.query.dto.AdvertisingSatisticsRecordReportDTO;
import com.brivitra.advertising.query.dto.AdvertisingSatisticsRecordReportListDTO;

import java.util.List;

public interface AdvertisingSatisticsRecordReportMapper {

     AdvertisingSatisticsRecordReportDTO getRecentlyReport(Long id);

     /**
      * Takes the same condition type as getListByHours, and both return the same row DTO at
      * different granularity.
      */
     List<AdvertisingSatisticsRecordReportListDTO> getListByDays(AdvertisingReportListCondition condition);

     List<AdvertisingSatisticsRecordReportListDTO> getListByHours(AdvertisingReportListCondition condition);
}
