/*
 * Spring service that handles merchant-activity records through one ActivitiyMerchantMapper, with
 * no other state. Most methods pass their argument to the mapper and return its result. Three
 * methods add their own logic. getByMerchantId keeps only the first row. saveMerchantActivitiy
 * works out the merchant id before inserting. getAgentActivitiyList runs a count query first and
 * fetches rows only when the count is positive.
 */
package com.brivitra.advertising.mvc.Impl;

import com.brivitra.advertising.dao.mapper.ActivitiyMerchantMapper;
import com.brivitra.advertising.mvc.ActivitiyMerchantService;
import com.brivitra.advertising.mvc.model.ActivitiyAgentEditModel;
import com.brivitra.advertising.mvc.model.ActivitiyAgentModel;
import com.brivitra.advertising.mvc.model.ActivitiyMerchant;
import com.brivitra.advertising.mvc.model.ActivitiyMerchantCity;
import com.brivitra.advertising.mvc.model.Merchant;
import com.brivitra.advertising.query.condition.ActivitiyAgentCondition;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.commons.page.PagingResult;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *
 * 类描述：活动服务实现类
 * 
 */
@Service
public class ActivitiyMerchantServiceImpl implements ActivitiyMerchantService{

    @Autowired
    private ActivitiyMerchantMapper activitiyMerchantMapper;
    
    /**
     * {@inheritDoc}
     */
    @Override
    public Merchant getMerchantByFlagId(String flagId) {
        return activitiyMerchantMapper.getMerchantByFlagId(flagId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ActivitiyMerchant getByMerchantId(Long merchantId) {
        // The mapper can match several rows. Only the first is returned, and when the list is
        // empty the method returns null.
        List<ActivitiyMerchant> activitiyMerchants = activitiyMerchantMapper.getByMerchantId(merchantId);
        ActivitiyMerchant merchant =null;
        if(activitiyMerchants.size() > 0) {
            merchant = activitiyMerchants.get(0);
        }
        return merchant;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ActivitiyMerchant saveMerchantActivitiy(ActivitiyMerchant activitiyMerchant) {
        // The call is rejected only when both identifiers are absent. StringUtils.isEmpty does not
        // trim, so a flagId of "  " gets past this check, and the branch below then falls back to
        // merchantId.
        if(StringUtils.isEmpty(activitiyMerchant.getFlagId()) &&   activitiyMerchant.getMerchantId() == null) { 
          throw  new BaseException("参数错误");
        }
        Long merchantId;
        // A flagId that is non-blank after trimming takes priority. For flagId "A1" with
        // merchantId 5, the id looked up for "A1" replaces 5 on the object.
        if(activitiyMerchant.getFlagId() != null &&  !"".equals(activitiyMerchant.getFlagId().trim())) {
            merchantId = activitiyMerchantMapper.getMerchantIdByFlagId(activitiyMerchant.getFlagId());
        }else{
            merchantId = activitiyMerchant.getMerchantId();
        }
        activitiyMerchant.setMerchantId(merchantId);
        // The caller's object is changed in place, because merchantId is overwritten, and that
        // same object is inserted and returned.
        activitiyMerchantMapper.insert(activitiyMerchant);
        return activitiyMerchant;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ActivitiyMerchantCity getMerchantCityInfo(Long merchantId) {
        return activitiyMerchantMapper.getCityInfo(merchantId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PagingResult<ActivitiyAgentModel> getAgentActivitiyList(ActivitiyAgentCondition activitiyAgentCondition) {
        PagingResult<ActivitiyAgentModel> page = new PagingResult<ActivitiyAgentModel>();
         // Paging parameters are copied from the condition before counting, so they are set on the
         // result even when nothing matches.
         page.setItemsPerPage(activitiyAgentCondition.getPageSize());
         page.setPageNumber(activitiyAgentCondition.getPageNumber());
         int count = activitiyMerchantMapper.getAgentActivitiyCount(activitiyAgentCondition);
         page.setTotal(count);
         // With a zero count the list query is skipped and items stay unset. Callers get the total
         // and paging fields only.
         if(count > 0) {
             List<ActivitiyAgentModel> list = activitiyMerchantMapper.getAgentActivitiyList(activitiyAgentCondition);
             page.setItems(list);
         }
         
        return page;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int editActivitiyAgent(ActivitiyAgentEditModel model) {
        
        return activitiyMerchantMapper.editAgentActivitiy(model);
    }

}
