/*
 * Stores advertising statistics through InAdvertisingStatisticsMapper and finds them by serve id.
 * save inserts a row without reading its id back, so an object must be loaded through
 * fromByServeId, which attaches the row's id, before update can target its row. update writes by
 * primary key with the selective call, so fields left null on the row object, such as createTime,
 * keep their stored values.
 */
package com.brivitra.advertising.domain.model;

import com.brivitra.advertising.model.AdvertisingServeId;
import com.brivitra.advertising.model.AdvertisingStatisticsId;
import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InAdvertisingStatisticsMapper;
import com.brivitra.partner.platform.model.InAdvertisingStatistics;
import com.brivitra.partner.platform.model.InAdvertisingStatisticsExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AdvertisingStatisticsRepository implements Repository<AdvertisingStatistics, AdvertisingStatisticsId> {

    @Autowired
    private InAdvertisingStatisticsMapper inAdvertisingStatisticsMapper;

    @Override
    public AdvertisingStatistics fromId(AdvertisingStatisticsId advertisingStatisticsId) {
        return null;
    }

    @Override
    public void update(AdvertisingStatistics advertisingStatistics) {
        InAdvertisingStatistics inAdvertisingStatistics = new InAdvertisingStatistics();
        // getId().getId() needs an id, and neither save nor the first-display constructor gives
        // one.
        inAdvertisingStatistics.setId(advertisingStatistics.getId().getId());
        inAdvertisingStatistics.setAdCount(advertisingStatistics.getAdCount());
        inAdvertisingStatistics.setAdClickCount(advertisingStatistics.getAdClickCount());
        inAdvertisingStatistics.setAdvertisingServeId(advertisingStatistics.getAdvertisingServeId().getId());
        inAdvertisingStatistics.setTotalCost(advertisingStatistics.getTotalCost());
        // createTime is not copied, so the selective update leaves the stored creation time as it
        // is.
        inAdvertisingStatistics.setUpdateTime(advertisingStatistics.getUpdateTime());
        inAdvertisingStatisticsMapper.updateByPrimaryKeySelective(inAdvertisingStatistics);
    }

    @Override
    public void save(AdvertisingStatistics advertisingStatistics) {
        InAdvertisingStatistics inAdvertisingStatistics = new InAdvertisingStatistics();
        inAdvertisingStatistics.setAdCount(advertisingStatistics.getAdCount());
        inAdvertisingStatistics.setAdClickCount(advertisingStatistics.getAdClickCount());
        inAdvertisingStatistics.setAdvertisingServeId(advertisingStatistics.getAdvertisingServeId().getId());
        inAdvertisingStatistics.setTotalCost(advertisingStatistics.getTotalCost());
        inAdvertisingStatistics.setCreateTime(advertisingStatistics.getCreateTime());
        inAdvertisingStatistics.setUpdateTime(advertisingStatistics.getUpdateTime());
        // The id is not copied back to the entity after the insert.
        inAdvertisingStatisticsMapper.insertSelective(inAdvertisingStatistics);
    }

    /**
     * 通过服务id查询统计数据，取第一条，没有则返回null
     */
    public AdvertisingStatistics fromByServeId(AdvertisingServeId advertisingServeId) {
        InAdvertisingStatisticsExample inAdvertisingStatisticsExample = new InAdvertisingStatisticsExample();
        inAdvertisingStatisticsExample.createCriteria().andAdvertisingServeIdEqualTo(advertisingServeId.getId());
        // Rows are filtered only by serve id, with no ordering, so if one serve has several rows,
        // the one returned depends on the order the database gives.
        List<InAdvertisingStatistics> inAdvertisingStatisticsList = inAdvertisingStatisticsMapper.selectByExample(inAdvertisingStatisticsExample);
        // Guards against both a null and an empty list before taking element 0.
        if (inAdvertisingStatisticsList != null && inAdvertisingStatisticsList.size() > 0) {
            InAdvertisingStatistics inAdvertisingStatistics = inAdvertisingStatisticsList.get(0);
            // The rebuild constructor takes createTime and updateTime before totalCost, an order
            // unlike the row's field order.
            return new AdvertisingStatistics(new AdvertisingStatisticsId(inAdvertisingStatistics.getId()),
                    new AdvertisingServeId(inAdvertisingStatistics.getAdvertisingServeId()),
                    inAdvertisingStatistics.getAdCount(), inAdvertisingStatistics.getAdClickCount(),
                    inAdvertisingStatistics.getCreateTime(), inAdvertisingStatistics.getUpdateTime(),
                    inAdvertisingStatistics.getTotalCost());
        }
        return null;
    }
}
