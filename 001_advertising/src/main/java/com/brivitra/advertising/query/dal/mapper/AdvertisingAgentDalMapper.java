package com.brivitra.advertising.query.dal.mapper;

import com.brivitra.advertising.query.dto.AdvertisingAgentDTO;
import com.brivitra.advertising.query.dto.AdvertisingMerchantNameDTO;

import java.util.List;

/**
 * Agent and merchant lookups. Each single-object method takes one Long id.
 */
public interface AdvertisingAgentDalMapper {
    /**
     * 查询全部代理
     * @return
     */
    List<AdvertisingAgentDTO> getAllAgent();

    /**
     *  根据上级id，查询下级代理list
     * @param parentId
     * @return
     */
    List<AdvertisingAgentDTO> getSubAgent(Long parentId);

    /**
     * 获取上级信息
     * @param id
     * @return
     */
    AdvertisingAgentDTO getAgentBySubAgent(Long id);

    /**
     * 获取代理信息
     * @param id
     * @return
     */
    AdvertisingAgentDTO getAgentById(Long id);

    /**
     * 获取商户信息
     * @param id
     * @return
     */
    AdvertisingMerchantNameDTO getMerchantId(Long id);
}
