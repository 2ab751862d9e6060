/*
 * Translates advertising statistics records between the domain entity and the
 * InAdvertisingSatisticsRecord row used by its mapper. fromId reads a row by key and rebuilds the
 * entity, turning the stored pay-entry code back into an AdvertisingPayEntry. update and save each
 * copy the entity's fields onto a fresh row object: update writes by key, and save inserts and
 * then copies the row's id back onto the entity.
 */
package com.brivitra.advertising.domain.model;

import com.brivitra.advertising.model.AdvertisingPayEntry;
import com.brivitra.advertising.model.AdvertisingSatisticsRecordId;
import com.brivitra.advertising.model.AdvertisingServeId;
import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InAdvertisingSatisticsRecordMapper;
import com.brivitra.partner.platform.model.InAdvertisingSatisticsRecord;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AdvertisingSatisticsRecordRepository
        implements Repository<AdvertisingSatisticsRecord, AdvertisingSatisticsRecordId> {

    @Autowired
    private InAdvertisingSatisticsRecordMapper inAdvertisingSatisticsRecordMapper;

    @Override
    public AdvertisingSatisticsRecord fromId(AdvertisingSatisticsRecordId advertisingSatisticsRecordId) {
        // There is no empty-result check: if no row has this key, in is null and the constructor
        // call below throws a NullPointerException.
        InAdvertisingSatisticsRecord in = inAdvertisingSatisticsRecordMapper
                .selectByPrimaryKey(advertisingSatisticsRecordId.getId());
        AdvertisingSatisticsRecord advertisingSatisticsRecord = new AdvertisingSatisticsRecord(new AdvertisingServeId(in.getAdvertisingServeId()),in.getIp(),
                AdvertisingPayEntry.getPayEntry(in.getPayEntry()),in.getAccessTime(),in.getClicked()
        );
        // The id comes from the argument, not from the row, and is attached after construction
        // because the constructor takes no id.
        advertisingSatisticsRecord.setId(advertisingSatisticsRecordId);
        return advertisingSatisticsRecord;
    }

    @Override
    public void update(AdvertisingSatisticsRecord advertisingSatisticsRecord) {
        InAdvertisingSatisticsRecord inAdvertisingSatisticsRecord = new InAdvertisingSatisticsRecord();
        inAdvertisingSatisticsRecord.setIp(advertisingSatisticsRecord.getIp());
        inAdvertisingSatisticsRecord.setAdvertisingServeId(advertisingSatisticsRecord.getAdvertisingServeId().getId());
        inAdvertisingSatisticsRecord.setAccessTime(advertisingSatisticsRecord.getAccessTime());
        // The pay entry is stored as its code, and fromId turns it back with
        // AdvertisingPayEntry.getPayEntry.
        inAdvertisingSatisticsRecord.setPayEntry(advertisingSatisticsRecord.getPayEntry().code);
        // The entity must already carry an id, since getId().getId() is read to pick the row.
        inAdvertisingSatisticsRecord.setId(advertisingSatisticsRecord.getId().getId());
        inAdvertisingSatisticsRecord.setClicked(advertisingSatisticsRecord.getClicked());
        // Every field set above is sent, null ones included, unlike the selective insert that save
        // uses.
        inAdvertisingSatisticsRecordMapper.updateByPrimaryKey(inAdvertisingSatisticsRecord);
    }

    @Override
    public void save(AdvertisingSatisticsRecord advertisingSatisticsRecord) {
        InAdvertisingSatisticsRecord inAdvertisingSatisticsRecord = new InAdvertisingSatisticsRecord();
        inAdvertisingSatisticsRecord.setIp(advertisingSatisticsRecord.getIp());
        inAdvertisingSatisticsRecord.setAdvertisingServeId(advertisingSatisticsRecord.getAdvertisingServeId().getId());
        inAdvertisingSatisticsRecord.setAccessTime(advertisingSatisticsRecord.getAccessTime());
        inAdvertisingSatisticsRecord.setPayEntry(advertisingSatisticsRecord.getPayEntry().code);
        inAdvertisingSatisticsRecord.setClicked(advertisingSatisticsRecord.getClicked());
        // insertSelective leaves out null fields, so a null clicked and the id take the column
        // defaults.
        inAdvertisingSatisticsRecordMapper.insertSelective(inAdvertisingSatisticsRecord);
        // The id is read back from the row object after the insert, so the entity's id is whatever
        // the insert placed there.
        advertisingSatisticsRecord.setId(new AdvertisingSatisticsRecordId(inAdvertisingSatisticsRecord.getId()));
    }

}
