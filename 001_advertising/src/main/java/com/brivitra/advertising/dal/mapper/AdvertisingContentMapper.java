package com.brivitra.advertising.dal.mapper;

/**
 * 广告内容
 */
public interface AdvertisingContentMapper {
}
