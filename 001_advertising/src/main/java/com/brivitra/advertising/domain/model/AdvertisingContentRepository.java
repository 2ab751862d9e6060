/*
 * Maps AdvertisingContent entities to and from InAdvertisingContent rows through
 * InAdvertisingContentMapper. Writes convert the entity with convertToIn and then call a selective
 * insert or update. Reads go the other way through convertToDomain, which turns a missing row into
 * null. Deletion sets the row's delete flag to 1 instead of removing it, and both lookups by ad id
 * filter on delete equal to 0, so flagged rows drop out of them.
 */
package com.brivitra.advertising.domain.model;

import com.brivitra.advertising.model.AdvertisingContentId;
import com.brivitra.advertising.model.AdvertisingId;
import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InAdvertisingContentMapper;
import com.brivitra.partner.platform.model.InAdvertisingContent;
import com.brivitra.partner.platform.model.InAdvertisingContentExample;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AdvertisingContentRepository implements Repository<AdvertisingContent,AdvertisingContentId> {
    @Autowired
    private InAdvertisingContentMapper inAdvertisingContentMapper;
    @Override
    public AdvertisingContent fromId(AdvertisingContentId advertisingContentId) {
        // A missing row comes back as null. A null id argument throws on getId.
        return convertToDomain(inAdvertisingContentMapper.selectByPrimaryKey(advertisingContentId.getId()));
    }

    @Override
    public void update(AdvertisingContent advertisingContent) {
        // The row is matched by primary key, so the entity must carry an id.
        inAdvertisingContentMapper.updateByPrimaryKeySelective(convertToIn(advertisingContent));
    }

    @Override
    public void save(AdvertisingContent advertisingContent) {
        // No generated key is copied back onto the entity here, unlike AdvertisingRepository.save,
        // so the entity's id stays as it was.
        inAdvertisingContentMapper.insertSelective(convertToIn(advertisingContent));
    }

    public void delete(AdvertisingContent advertisingContent){
        // The converted row carries all current field values plus the id, so the flagged update
        // rewrites them along with delete set to 1.
        InAdvertisingContent in=convertToIn(advertisingContent);
        in.setDelete(1);
        inAdvertisingContentMapper.updateByPrimaryKeySelective(in);
    }

    public AdvertisingContent fromAdvertisingId(AdvertisingId advertisingId,String adContentType){
        InAdvertisingContentExample example=new InAdvertisingContentExample();
        // The ad id must match, the type must match exactly, and only rows not flagged as deleted
        // are kept.
        example.createCriteria().andAdvertisingIdEqualTo(advertisingId.getId())
                .andAdContentTypeEqualTo(adContentType)
                .andDeleteEqualTo(0);
        List<InAdvertisingContent> ins=inAdvertisingContentMapper.selectByExample(example);
        // With several matches, only the first in mapper order is returned. No match gives null.
        if(ins != null && ins.size() > 0)
        return convertToDomain(ins.get(0));
        return null;
    }

    public List<AdvertisingContent> fromAdvertisingIdwithList(AdvertisingId advertisingId, String adContentType) {
        InAdvertisingContentExample example=new InAdvertisingContentExample();
        example.createCriteria().andAdvertisingIdEqualTo(advertisingId.getId())
                .andAdContentTypeEqualTo(adContentType)
                .andDeleteEqualTo(0);
        List<InAdvertisingContent> ins=inAdvertisingContentMapper.selectByExample(example);
        if(ins != null && ins.size() > 0){
            // Each row is converted separately. When there are no live rows the result is null,
            // not an empty list.
            return ins.stream().map(this::convertToDomain).collect(Collectors.toList());
        }

        return null;
    }

    /**
     * Marks each row of this ad id whose content type is in the list as deleted, with one update
     * per row.
     */
    public void deleteByIdAndContents(Long advertisingId, List<String> adContentTypes) {
        InAdvertisingContentExample example=new InAdvertisingContentExample();
        // Unlike the lookups above, this takes the raw Long id and does not filter on the delete
        // flag.
        example.createCriteria()
                .andAdvertisingIdEqualTo(advertisingId)
                .andAdContentTypeIn(adContentTypes);
        List<InAdvertisingContent> ins=inAdvertisingContentMapper.selectByExample(example);
        if(ins != null && ins.size() > 0){
            for(InAdvertisingContent in:ins){
                in.setDelete(1);
                // Each matched row is written back in full with its flag set, one update call per
                // row.
                inAdvertisingContentMapper.updateByPrimaryKeySelective(in);
            }
        }
    }

    private InAdvertisingContent convertToIn(AdvertisingContent advertisingContent){
        InAdvertisingContent inAdvertisingContent=new InAdvertisingContent();
        inAdvertisingContent.setAdContent(advertisingContent.getAdContent());
        inAdvertisingContent.setAdContentLocation(advertisingContent.getAdContentLocation());
        inAdvertisingContent.setAdContentType(advertisingContent.getAdContentType());
        // A null owner or id stays null instead of being unwrapped.
        inAdvertisingContent.setAdvertisingId(advertisingContent.getAdvertisingId()==null?null:advertisingContent.getAdvertisingId().getId());
        inAdvertisingContent.setId(advertisingContent.getId()==null?null:advertisingContent.getId().getId());
        return inAdvertisingContent;
    }


    private AdvertisingContent convertToDomain(InAdvertisingContent inAdvertisingContent){
        if(inAdvertisingContent == null)
            return null;
        // The row's ad id is wrapped even when it is null, so the entity may hold an AdvertisingId
        // with no value.
        AdvertisingContent advertisingContent=new AdvertisingContent(inAdvertisingContent.getAdContent(),inAdvertisingContent.getAdContentType(),inAdvertisingContent.getAdContentLocation(),new AdvertisingId(inAdvertisingContent.getAdvertisingId()));
        advertisingContent.setId(new AdvertisingContentId(inAdvertisingContent.getId()));
        return advertisingContent;
    }
}
