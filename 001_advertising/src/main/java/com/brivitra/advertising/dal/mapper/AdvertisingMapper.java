/*
 * Mapper for logically deleting an advert row by its id.
 */
package com.brivitra.advertising.dal.mapper;

public interface AdvertisingMapper {

    /**
     * 删除广告（逻辑删除）
     */
    void deleteById(Long id);
}
