/*
 * Persists AdvertisingSatisticsRecordReport entities through
 * InAdvertisingSatisticsRecordReportMapper. Writes copy the properties with Spring's
 * BeanUtils.copyProperties and then set by hand the values whose types differ between entity and
 * row. Reads turn the first matching row into an entity with convertInToDomain. Lookups go by
 * serve id, either with an exact report time or by the most recently updated row.
 */
package com.brivitra.advertising.domain.model;

import com.brivitra.advertising.model.AdvertisingSatisticsRecordReportId;
import com.brivitra.advertising.model.AdvertisingServeId;
import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InAdvertisingSatisticsRecordReportMapper;
import com.brivitra.partner.platform.model.InAdvertisingSatisticsRecordReport;
import com.brivitra.partner.platform.model.InAdvertisingSatisticsRecordReportExample;

import java.util.Date;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 广告统计记录报表
 */
@Component
public class AdvertisingSatisticsRecordReportRepository implements Repository<AdvertisingSatisticsRecordReport, AdvertisingSatisticsRecordReportId> {
    @Autowired
    private InAdvertisingSatisticsRecordReportMapper inAdvertisingSatisticsRecordReportMapper;

    @Override
    public AdvertisingSatisticsRecordReport fromId(AdvertisingSatisticsRecordReportId advertisingSatisticsRecordReportId) {
        return null;
    }

    @Override
    public void update(AdvertisingSatisticsRecordReport advertisingSatisticsRecordReport) {
        InAdvertisingSatisticsRecordReport in = new InAdvertisingSatisticsRecordReport();
        // copyProperties copies only properties whose names match and whose types are assignable.
        // The wrapped serve id and entity id therefore need the explicit setters below.
        BeanUtils.copyProperties(advertisingSatisticsRecordReport,in);
        in.setAdvertisingServeId(advertisingSatisticsRecordReport.getAdvertisingServeId().getId());
        // The update is keyed on this id, so the report must have one; a null id throws here.
        in.setId(advertisingSatisticsRecordReport.getId().getId());
        // Only the update time is stamped now, so the stored create time is kept.
        in.setUpdateTime(new Date());
        inAdvertisingSatisticsRecordReportMapper.updateByPrimaryKeySelective(in);
    }

    @Override
    public void save(AdvertisingSatisticsRecordReport advertisingSatisticsRecordReport) {
        InAdvertisingSatisticsRecordReport in = new InAdvertisingSatisticsRecordReport();
        BeanUtils.copyProperties(advertisingSatisticsRecordReport,in);
        in.setAdvertisingServeId(advertisingSatisticsRecordReport.getAdvertisingServeId().getId());
        // Both times start at the current clock. No id is set on the row, and none is copied back
        // onto the entity.
        in.setCreateTime(new Date());
        in.setUpdateTime(new Date());
        inAdvertisingSatisticsRecordReportMapper.insertSelective(in);
    }

    public AdvertisingSatisticsRecordReport fromServeIdAndNow(AdvertisingServeId advertisingServeId,Date reportTime){
        InAdvertisingSatisticsRecordReportExample example = new InAdvertisingSatisticsRecordReportExample();
        // The report time must be equal, so a Date differing by even a millisecond finds nothing.
        example.createCriteria()
                .andAdvertisingServeIdEqualTo(advertisingServeId.getId())
                .andReportTimeEqualTo(reportTime);
        List<InAdvertisingSatisticsRecordReport> list = inAdvertisingSatisticsRecordReportMapper.selectByExample(example);
        if(list != null && list.size() > 0){
            // Only the first match is used, and no match returns null.
            return AdvertisingSatisticsRecordReport.convertInToDomain(list.get(0));
        }

        return null;
    }

    public AdvertisingSatisticsRecordReport getNewest(AdvertisingServeId advertisingServeId){
        InAdvertisingSatisticsRecordReportExample example = new InAdvertisingSatisticsRecordReportExample();
        example.createCriteria()
                .andAdvertisingServeIdEqualTo(advertisingServeId.getId());
        // Sorting by update_time descending puts the most recently updated report first.
        example.setOrderByClause("update_time desc");
        List<InAdvertisingSatisticsRecordReport> list = inAdvertisingSatisticsRecordReportMapper.selectByExample(example);
        if(list != null && list.size() > 0){
            return AdvertisingSatisticsRecordReport.convertInToDomain(list.get(0));
        }
        return null;
    }
}
