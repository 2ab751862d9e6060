package com.brivitra.advertising.query.dal.mapper;

import com.brivitra.advertising.query.dto.AdvertisingRegionDTO;

import java.util.List;

/**
 * 广告适用地区
 */
public interface AdvertisingRegionMapper {
    /**
     * Description:获取所有省
     * @return java.util.List<com.brivitra.advertising.query.dto.AdvertisingRegionDTO>
     */
    List<AdvertisingRegionDTO> advertisingProvince();

    /**
     * Description:根据父id，获取所有子集
     * @param pid 父id
     * @return java.util.List<com.brivitra.advertising.query.dto.AdvertisingRegionDTO>
     */
    List<AdvertisingRegionDTO> advertisingRegionByPid(Long pid);

    /**
     * Description:根据父id，获取父Region信息
     * @param pid 父id
     * @return com.brivitra.advertising.query.dto.AdvertisingRegionDTO
     */
    AdvertisingRegionDTO advertisingUpperRegionByPid(Long pid);

    /**
     * Description:根据pid,获取所有层级Id与名称（不包含本级）
     * @return java.util.List<com.brivitra.advertising.query.dto.AdvertisingRegionDTO>
     */
    List<AdvertisingRegionDTO> advertisingRegionInfoByPid(Long pid);

    /**
     * Description: 根据商家地区，获取三级地址Id
     * @param region 商家地区
     * @return java.lang.Long
     */
    Long getRegionIdByMerchantRegion(String region);
}
