/*
 * Mapper for logically deleting an advertising serve row by id.
 */
package com.brivitra.advertising.dal.mapper;

public interface AdvertisingServeMapper {

    /**
     * 删除广告投放（逻辑删除）
     */
    void deleteById(Long id);
}
