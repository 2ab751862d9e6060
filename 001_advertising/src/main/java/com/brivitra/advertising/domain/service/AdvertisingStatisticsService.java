/*
 * Records ad serve events and keeps spend in step at two levels: a running total per serve and a
 * report row per serve per hour. insertStatistics handles one view. It adds that view's cost to
 * the running total, saves a per-view record and adds a show and its cost to the current hour's
 * row. click loads such a record by id and marks it clicked. It then adds the per-click price to
 * both totals and calls checkServeClose, which closes the serve once its total cost reaches its
 * budget.
 */
package com.brivitra.advertising.domain.service;

import com.brivitra.advertising.domain.model.AdvertisingSatisticsRecord;
import com.brivitra.advertising.domain.model.AdvertisingSatisticsRecordReport;
import com.brivitra.advertising.domain.model.AdvertisingSatisticsRecordReportRepository;
import com.brivitra.advertising.domain.model.AdvertisingSatisticsRecordRepository;
import com.brivitra.advertising.domain.model.AdvertisingServe;
import com.brivitra.advertising.domain.model.AdvertisingServeRepository;
import com.brivitra.advertising.domain.model.AdvertisingStatistics;
import com.brivitra.advertising.domain.model.AdvertisingStatisticsRepository;
import com.brivitra.advertising.domain.model.constant.AdvertisingTypeConstant;
import com.brivitra.advertising.model.AdvertisingPayEntry;
import com.brivitra.advertising.model.AdvertisingSatisticsRecordId;
import com.brivitra.advertising.model.AdvertisingServeId;
import com.brivitra.commons.DateUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * 广告统计service
 */
@Component
public class AdvertisingStatisticsService {

    private final static Logger log = LoggerFactory.getLogger(AdvertisingStatisticsService.class);
    /**
     * Running totals, one row per serve, looked up by serve id; insertStatistics and click both
     * read and then write it.
     */
    private final AdvertisingStatisticsRepository advertisingStatisticsRepository;

    private final AdvertisingSatisticsRecordRepository advertisingSatisticsRecordRepository;

    /**
     * Hourly report rows, looked up by serve id plus the start of the hour.
     */
    private final AdvertisingSatisticsRecordReportRepository advertisingSatisticsRecordReportRepository;

    private final AdvertisingServeRepository advertisingServeRepository;

    @Autowired
    public AdvertisingStatisticsService(AdvertisingStatisticsRepository advertisingStatisticsRepository,
                                        AdvertisingSatisticsRecordRepository advertisingSatisticsRecordRepository,
                                        AdvertisingSatisticsRecordReportRepository
                                                    advertisingSatisticsRecordReportRepository,
                                        AdvertisingServeRepository advertisingServeRepository) {
        this.advertisingStatisticsRepository = advertisingStatisticsRepository;
        this.advertisingSatisticsRecordRepository = advertisingSatisticsRecordRepository;
        this.advertisingSatisticsRecordReportRepository = advertisingSatisticsRecordReportRepository;
        this.advertisingServeRepository = advertisingServeRepository;
    }

    /**
     * Returns the id of the per-view record it saves; click takes an id of this type and loads the
     * record by it.
     */
    @Transactional(rollbackFor = Exception.class)
    public AdvertisingSatisticsRecordId insertStatistics(String ip, AdvertisingServe matchAdvertisingServe, AdvertisingPayEntry
            advertisingPayEntry) {
        AdvertisingStatistics advertisingStatistics = advertisingStatisticsRepository.fromByServeId(matchAdvertisingServe.getId());
        //更新广告投放统计总表
        if (advertisingStatistics != null) {
            BigDecimal totalCost = advertisingStatistics.getTotalCost();
            if (totalCost == null) {
                totalCost = new BigDecimal(0);
            }
            // Cost of one view: CPV adds perSkipPrice once, while CPM and CPC add
            // thousandShowPrice / 1000 (5.00 per thousand gives 0.005 per view); any other type
            // adds nothing but the total is still written back.
            if (matchAdvertisingServe.getAdvertisingSnapshot().getType().intValue() == AdvertisingTypeConstant.CPV) {
                totalCost = totalCost.add(matchAdvertisingServe.getPerSkipPrice());
            }
            if ((matchAdvertisingServe.getAdvertisingSnapshot().getType().intValue() == AdvertisingTypeConstant.CPM
                    || matchAdvertisingServe.getAdvertisingSnapshot().getType().intValue() == AdvertisingTypeConstant.CPC)
                    && matchAdvertisingServe.getThousandShowPrice() != null) {
                // Dividing by 1000 always gives a terminating decimal, so this divide without a
                // scale or rounding mode cannot throw.
                totalCost = totalCost.add(matchAdvertisingServe.getThousandShowPrice().divide(new BigDecimal(1000)));
            }
            advertisingStatistics.updateAdvertisingStatistics(totalCost);
            advertisingStatisticsRepository.update(advertisingStatistics);
        } else {
            // No row yet for this serve, so the first view's cost becomes the starting total.
            BigDecimal totalCost = new BigDecimal(0);
            if (matchAdvertisingServe.getAdvertisingSnapshot().getType().intValue() == AdvertisingTypeConstant.CPV) {
                totalCost = matchAdvertisingServe.getPerSkipPrice();
            }
            if ((matchAdvertisingServe.getAdvertisingSnapshot().getType().intValue() == AdvertisingTypeConstant.CPM
                    || matchAdvertisingServe.getAdvertisingSnapshot().getType().intValue() == AdvertisingTypeConstant.CPC)
                    && matchAdvertisingServe.getThousandShowPrice() != null) {
                totalCost = totalCost.add(matchAdvertisingServe.getThousandShowPrice().divide(new BigDecimal(1000)));
            }
            advertisingStatistics = new AdvertisingStatistics(matchAdvertisingServe.getId(), totalCost);
            advertisingStatisticsRepository.save(advertisingStatistics);
        }

        // Saved after the running total is updated but before the hourly report, so a report
        // failure below still leaves this record in place.
        AdvertisingSatisticsRecord advertisingSatisticsRecord = new AdvertisingSatisticsRecord
                    (matchAdvertisingServe.getId(), ip, advertisingPayEntry, 0);
        advertisingSatisticsRecordRepository.save(advertisingSatisticsRecord);
        //更新广告投放统计报表
        try {
            LocalDateTime datetime = LocalDateTime.now();
            // Minutes and seconds are fixed to 00 and the text parsed back to a Date, truncating
            // to the hour (14:37:12 becomes 14:00:00), so every event in the same hour finds the
            // same report row.
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:00:00");
            Date date = DateUtils.parseDate(datetime.format(formatter), "yyyy-MM-dd HH:mm:ss");

            AdvertisingSatisticsRecordReport advertisingSatisticsRecordReport = advertisingSatisticsRecordReportRepository.fromServeIdAndNow(matchAdvertisingServe.getId(),
                    date);
            if (advertisingSatisticsRecordReport == null) {
                BigDecimal totalCostHour = new BigDecimal(0);
                if (matchAdvertisingServe.getAdvertisingSnapshot().getType().intValue() == AdvertisingTypeConstant.CPV) {
                    totalCostHour = totalCostHour.add(matchAdvertisingServe.getPerSkipPrice());
                }
                if ((matchAdvertisingServe.getAdvertisingSnapshot().getType().intValue() == AdvertisingTypeConstant.CPM
                        || matchAdvertisingServe.getAdvertisingSnapshot().getType().intValue() == AdvertisingTypeConstant.CPC)
                        && matchAdvertisingServe.getThousandShowPrice() != null) {
                    totalCostHour = totalCostHour.add(matchAdvertisingServe.getThousandShowPrice().divide(new BigDecimal(1000)));
                }
                // The counts 1 and 0 here appear swapped as 0 and 1 when click creates the row.
                advertisingSatisticsRecordReport =
                        new AdvertisingSatisticsRecordReport(matchAdvertisingServe.getId(),
                                date, 1, 0, totalCostHour);

                advertisingSatisticsRecordReportRepository.save(advertisingSatisticsRecordReport);
            } else {
                BigDecimal totalCostHour = advertisingSatisticsRecordReport.getTotalCost();
                if (totalCostHour == null) {
                    totalCostHour = new BigDecimal(0);
                }
                if (matchAdvertisingServe.getAdvertisingSnapshot().getType().intValue() == AdvertisingTypeConstant.CPV) {
                    totalCostHour = totalCostHour.add(matchAdvertisingServe.getPerSkipPrice());
                }
                if ((matchAdvertisingServe.getAdvertisingSnapshot().getType().intValue() == AdvertisingTypeConstant.CPM
                        || matchAdvertisingServe.getAdvertisingSnapshot().getType().intValue() == AdvertisingTypeConstant.CPC)
                        && matchAdvertisingServe.getThousandShowPrice() != null) {
                    totalCostHour = totalCostHour.add(matchAdvertisingServe.getThousandShowPrice()
                            .divide(new BigDecimal(1000)));
                }

                // Receives the new hourly total, not the increment; the addition has already been
                // done above.
                advertisingSatisticsRecordReport.addShowAndCost(totalCostHour);
                advertisingSatisticsRecordReportRepository.update(advertisingSatisticsRecordReport);
            }

        } catch (ParseException e) {
            // The parse failure is caught rather than rethrown, so the transaction commits the
            // running total and the record, and the id is still returned without a report update.
            e.printStackTrace();
            log.error("时间转换错误，统计报表添加失败");
        }
        return advertisingSatisticsRecord.getId();
    }

    /**
     * Compares with compareTo, so scale is ignored (100.0 and 100.00 match); a total equal to the
     * budget already closes the serve. A null total or budget, or no statistics row, leaves the
     * serve open.
     */
    @Transactional(rollbackFor = Exception.class)
    public void checkServeClose(AdvertisingServe matchAdvertisingServe) {
        AdvertisingStatistics advertisingStatistics = advertisingStatisticsRepository.fromByServeId(matchAdvertisingServe.getId());
        if (advertisingStatistics != null) {
            if (advertisingStatistics.getTotalCost() != null && matchAdvertisingServe.getBudget() != null) {
                if (advertisingStatistics.getTotalCost().compareTo(matchAdvertisingServe.getBudget()) >= 0) {
                    // Only the passed serve object is closed and saved.
                    matchAdvertisingServe.close();
                    advertisingServeRepository.update(matchAdvertisingServe);
                }

            }
        }
    }

    /**
     * Charges one click: marks the per-view record, adds the serve's per-click price to the
     * running total and the hourly row, then checks the budget.
     */
    @Transactional(rollbackFor = Exception.class)
    public void click(AdvertisingSatisticsRecordId advertisingSatisticsRecordId) {
        AdvertisingSatisticsRecord advertisingSatisticsRecord = advertisingSatisticsRecordRepository.fromId(advertisingSatisticsRecordId);
        advertisingSatisticsRecord.click();
        advertisingSatisticsRecordRepository.update(advertisingSatisticsRecord);

        // The serve is loaded from the repository by the record's serve id, so the budget check
        // below sees the stored serve rather than a caller's copy.
        AdvertisingServe advertisingServe = advertisingServeRepository.fromId(advertisingSatisticsRecord
                .getAdvertisingServeId());

        AdvertisingStatistics advertisingStatistics = advertisingStatisticsRepository.fromByServeId(advertisingSatisticsRecord
                .getAdvertisingServeId());
        if (advertisingStatistics != null) {
            BigDecimal totalCost = advertisingStatistics.getTotalCost();
            if (totalCost == null) {
                totalCost = new BigDecimal(0);
            }
            totalCost = totalCost.add(advertisingServe.getPerClickPrice());
            // Receives the new total, computed above by adding the click price.
            advertisingStatistics.click(totalCost);
            advertisingStatisticsRepository.update(advertisingStatistics);
        } else {
            // No running total yet: the click price becomes the starting total.
            BigDecimal totalCost = advertisingServe.getPerClickPrice();
            advertisingStatistics = new AdvertisingStatistics(advertisingServe.getId(), totalCost);
            advertisingStatisticsRepository.save(advertisingStatistics);
        }

        try {
            // Same hour truncation as in insertStatistics, so clicks and views in one hour share a
            // report row.
            LocalDateTime datetime = LocalDateTime.now();
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:00:00");
            Date date = DateUtils.parseDate(datetime.format(formatter), "yyyy-MM-dd HH:mm:ss");
            AdvertisingSatisticsRecordReport advertisingSatisticsRecordReport =
                    advertisingSatisticsRecordReportRepository.fromServeIdAndNow(advertisingServe.getId(),
                            date);
            if (advertisingSatisticsRecordReport != null) {
                BigDecimal totalCostHour = advertisingSatisticsRecordReport.getTotalCost();
                if (totalCostHour == null) {
                    totalCostHour = new BigDecimal(0);
                }
                totalCostHour = totalCostHour.add(advertisingServe.getPerClickPrice());
                advertisingSatisticsRecordReport.addClickAndCost(totalCostHour);
                advertisingSatisticsRecordReportRepository.update(advertisingSatisticsRecordReport);
            } else {
                // First event of the hour for this serve is a click, so the row starts with the
                // click price as its cost.
                BigDecimal totalCostHour = advertisingServe.getPerClickPrice();
                advertisingSatisticsRecordReport = new AdvertisingSatisticsRecordReport(advertisingServe.getId(),
                        date, 0, 1, totalCostHour);
                advertisingSatisticsRecordReportRepository.save(advertisingSatisticsRecordReport);
            }

        } catch (ParseException e) {
            // As in insertStatistics, the failure is only logged and the record and running total
            // updates still commit.
            e.printStackTrace();
            log.error("时间转换错误，统计报表修改失败");
        }
        // Runs after both totals are updated; called on this object, so it runs inside click's
        // transaction.
        checkServeClose(advertisingServe);
    }



}
