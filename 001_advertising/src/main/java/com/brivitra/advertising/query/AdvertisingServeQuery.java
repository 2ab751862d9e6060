/*
 * Reads advertising serves through AdvertisingServeDalMapper: a counted page of serves, one
 * serve's detail and its audit records. The class holds only the injected mapper and keeps nothing
 * between calls.
 */
package com.brivitra.advertising.query;

import com.brivitra.advertising.model.AdvAuditingRecode;
import com.brivitra.advertising.model.AdvertisingServeId;
import com.brivitra.advertising.query.condition.AdvertisingServeListCondition;
import com.brivitra.advertising.query.dal.mapper.AdvertisingServeDalMapper;
import com.brivitra.advertising.query.dto.AdvertisingServeDTO;
import com.brivitra.advertising.query.dto.AdvertisingServeDetailDTO;
import com.brivitra.commons.page.PagingResult;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AdvertisingServeQuery {

    private final AdvertisingServeDalMapper advertisingServeDalMapper;


    @Autowired
    public AdvertisingServeQuery(AdvertisingServeDalMapper advertisingServeDalMapper) {
        this.advertisingServeDalMapper = advertisingServeDalMapper;
    }

    /**
     * Counts first and runs the page query only when the count is positive. An empty match costs
     * one query and leaves both total and items unset.
     */
    public PagingResult<AdvertisingServeDTO> advertisingServeList(AdvertisingServeListCondition advertisingServeListCondition) {
        PagingResult<AdvertisingServeDTO> pagingResult = new PagingResult<>();
        Long count = advertisingServeDalMapper.countAll(advertisingServeListCondition);

        if (count > 0) {
            pagingResult.setTotal(count);

            pagingResult.setItems(advertisingServeDalMapper.searchByPage(advertisingServeListCondition));
        }
        return pagingResult;
    }

    /**
     * Unwraps the id and returns the mapper's result without checks. The statistics report reads
     * prices and the advertisement snapshot from it.
     */
    public AdvertisingServeDetailDTO advertisingServeDetail(AdvertisingServeId advertisingServeId) {
        return advertisingServeDalMapper.findDetailById(advertisingServeId.getId());
    }


    /**
     * Passes the id straight to the mapper's audit record query.
     */
    public List<AdvAuditingRecode> getAuditList(Long id) {
        return advertisingServeDalMapper.getAuditList(id);
    }
}
