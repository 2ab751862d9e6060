/*
 * Records one impression for an advertising serve. It loads the serve by its numeric id through
 * the repository, parses the pay entry string, and passes the caller's remote address, the serve
 * and the parsed pay entry to the statistics domain service. Both steps run in one transaction
 * that rolls back on any exception, checked ones included, so a failure in the service undoes
 * whatever the lookup or the service call wrote.
 */
package com.brivitra.advertising.application;

import com.brivitra.advertising.domain.model.AdvertisingServe;
import com.brivitra.advertising.domain.model.AdvertisingServeRepository;
import com.brivitra.advertising.domain.service.AdvertisingStatisticsService;
import com.brivitra.advertising.model.AdvertisingPayEntry;
import com.brivitra.advertising.model.AdvertisingServeId;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * 广告统计：把展示记入匹配到的广告投放
 */
@Component
public class AdvertisingStatisticsApplication {

    private final AdvertisingStatisticsService advertisingStatisticsService;
    private final AdvertisingServeRepository advertisingServeRepository;

    @Autowired
    public AdvertisingStatisticsApplication(AdvertisingStatisticsService advertisingStatisticsService,
                                            AdvertisingServeRepository advertisingServeRepository) {
        this.advertisingStatisticsService = advertisingStatisticsService;
        this.advertisingServeRepository = advertisingServeRepository;
    }

    /**
     * 记录一次展示
     */
    @Transactional(rollbackFor = Exception.class)
    public void insertStatistics(HttpServletRequest request, Long advertisingServeId, String payEntry) {
        AdvertisingServe advertisingServe = advertisingServeRepository.fromId(new AdvertisingServeId(advertisingServeId));
        // getRemoteAddr gives the address of the connecting peer, which is the last proxy when the
        // request passes through one.
        advertisingStatisticsService.insertStatistics(request.getRemoteAddr(), advertisingServe,
                AdvertisingPayEntry.getPayEntry(payEntry));
    }
}
