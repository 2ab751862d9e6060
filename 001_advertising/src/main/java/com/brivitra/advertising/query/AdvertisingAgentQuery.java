/*
 * Spring component that exposes agent and merchant read queries on AdvertisingAgentDalMapper. Each
 * method forwards its single argument, or none, to the mapper method of the same name and returns
 * the result unchanged. No filtering, caching or null handling is added here.
 */
package com.brivitra.advertising.query;

import com.brivitra.advertising.query.dal.mapper.AdvertisingAgentDalMapper;
import com.brivitra.advertising.query.dto.AdvertisingAgentDTO;
import com.brivitra.advertising.query.dto.AdvertisingMerchantNameDTO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 类描述：广告代理商查询类
 * 
 */
@Component
public class AdvertisingAgentQuery {

    @Autowired
    private AdvertisingAgentDalMapper advertisingAgentDalMapper;

    /**
     * 获取全部代理商
     */
    public List<AdvertisingAgentDTO> getAllAgent() {
        return advertisingAgentDalMapper.getAllAgent();
    }

    /**
     * 获取代理商的二级代理商
     * @param agentId 
     * @return 二级代理商列表
     */
    public List<AdvertisingAgentDTO> getSubAgent(Long agentId) {
        // Gives the agents under the given agent. getAgentBySubAgent below goes the other way,
        // from a sub-agent up to its parent.
        return advertisingAgentDalMapper.getSubAgent(agentId);
    }

    /**
     * 获取二级代理商的上级代理商
     */
    public AdvertisingAgentDTO getAgentBySubAgent(Long subAgentId) {
        return advertisingAgentDalMapper.getAgentBySubAgent(subAgentId);
    }
    
    /**
     * 根据ID获取代理商
     */
    public AdvertisingAgentDTO getAgentById(Long agentId) {
        return advertisingAgentDalMapper.getAgentById(agentId);
    }

    /**
     * 根据商户id获取商户信息
     * @param merchantId
     * @return
     */
    public AdvertisingMerchantNameDTO getMerchantId(Long merchantId){
        // Returns the merchant-name DTO for the given merchant id.
        return advertisingAgentDalMapper.getMerchantId(merchantId);
    }

}
