/*
 * Looks up merchants for the advertising screens in two ways. Single rows and name matches go
 * through the generated InMerchantMapper with InMerchantExample criteria, while offset and paged
 * lists go through AdvertisingTacticsDalMapper queries. Every method is a stateless read, and the
 * class keeps only its two injected mappers. Results are copied into small DTOs that carry id and
 * name, plus agent ids for the single lookup.
 */
package com.brivitra.advertising.query;

import com.brivitra.advertising.query.condition.AdvertisingMerchantListCondition;
import com.brivitra.advertising.query.condition.AdvertisingMerchantPageCondition;
import com.brivitra.advertising.query.dal.mapper.AdvertisingTacticsDalMapper;
import com.brivitra.advertising.query.dto.AdvertisingMerchantDTO;
import com.brivitra.advertising.query.dto.AdvertisingMerchantNameDTO;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.commons.page.PagingResult;
import com.brivitra.partner.platform.dao.InMerchantMapper;
import com.brivitra.partner.platform.model.InMerchant;
import com.brivitra.partner.platform.model.InMerchantExample;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AdvertisingMerchantQuery {

    /**
     * Generated merchant mapper, used with example criteria for the id lookup and the name match.
     */
    @Autowired
    private InMerchantMapper inMerchantMapper;

    /**
     * Custom query mapper that does the offset and paged merchant listings, including the count
     * used for paging.
     */
    @Autowired
    private AdvertisingTacticsDalMapper advertisingTacticsDalMapper;

    /**
     * Builds an id-equality example and maps only the first returned row into the DTO, copying id,
     * agent id, parent agent id and name. It returns null when the id matches nothing or the
     * mapper returns null.
     */
    public AdvertisingMerchantDTO getMerchantById(Long merchantId) {
        InMerchantExample inMerchantExample = new InMerchantExample();
        inMerchantExample.createCriteria().andIdEqualTo(merchantId);
        List<InMerchant> list = inMerchantMapper.selectByExample(inMerchantExample);
        if (list != null && list.size() > 0) {
            AdvertisingMerchantDTO advertisingMerchantDTO = new AdvertisingMerchantDTO();
            advertisingMerchantDTO.setId(list.get(0).getId());
            advertisingMerchantDTO.setAgentId(list.get(0).getAgentId());
            advertisingMerchantDTO.setPAgentId(list.get(0).getpAgentId());
            advertisingMerchantDTO.setName(list.get(0).getName());
            return advertisingMerchantDTO;
        }
        return null;
    }

    /**
     * Passes the condition to the mapper unchanged and adds no filtering or mapping of its own.
     */
    public List<AdvertisingMerchantNameDTO> getMerchantListByOffset(AdvertisingMerchantListCondition advertisingMerchantListCondition) {
        return advertisingTacticsDalMapper.getMerchantListByOffset(advertisingMerchantListCondition);
    }


    public PagingResult<AdvertisingMerchantNameDTO> getMerchantListByPage(AdvertisingMerchantPageCondition advertisingMerchantPageCondition) {

        PagingResult<AdvertisingMerchantNameDTO> pagingResult = new PagingResult<>(advertisingMerchantPageCondition.getPageNumber(),
                advertisingMerchantPageCondition.getPageSize());
        // At least one of name or merchant id must be non-blank. With both blank, the call fails
        // before any query runs, so an unfiltered listing is never counted or loaded.
        if(StringUtils.isBlank(advertisingMerchantPageCondition.getName()) && StringUtils.isBlank(advertisingMerchantPageCondition.getMerchantId())){
            throw new BaseException("参数不能为空");
        }
        // The count query runs first, and the page query runs only when the count is positive. A
        // search with no matches returns total 0 and no items set, and skips the second query.
        Long count = advertisingTacticsDalMapper.getMerchantListByPageCount(advertisingMerchantPageCondition);
        pagingResult.setTotal(count);
        pagingResult.setItemsPerPage(advertisingMerchantPageCondition.getPageSize());
        if(count > 0){
            List<AdvertisingMerchantNameDTO> pageList = advertisingTacticsDalMapper.getMerchantListByPage(advertisingMerchantPageCondition);

            pagingResult.setItems(pageList);

        }

        return pagingResult;
    }

    public List<AdvertisingMerchantNameDTO> getMerchantList(AdvertisingMerchantListCondition advertisingMerchantListCondition) {
        String name = advertisingMerchantListCondition.getName();
        InMerchantExample inMerchantExample = new InMerchantExample();
        // The name goes to the like criterion exactly as given; this method adds no wildcards
        // around it.
        inMerchantExample.createCriteria().andNameLike(name);
        List<InMerchant> list =  inMerchantMapper.selectByExample(inMerchantExample);
        List<AdvertisingMerchantNameDTO> merchantlist = new ArrayList<>();
        // Each merchant becomes an id-and-name DTO, kept in the mapper's order. An empty result
        // gives an empty list.
        list.forEach(p->{
            AdvertisingMerchantNameDTO merchantNameDTO = new AdvertisingMerchantNameDTO();
            merchantNameDTO.setId(p.getId());
            merchantNameDTO.setName(p.getName());
            merchantlist.add(merchantNameDTO);
        });
        return merchantlist;
    }
}
