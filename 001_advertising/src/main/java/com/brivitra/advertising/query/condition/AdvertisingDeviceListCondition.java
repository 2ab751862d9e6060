package com.brivitra.advertising.query.condition;

import com.brivitra.commons.QueryCondition;

/**
 * 设备广告列表查询条件
 */
public class AdvertisingDeviceListCondition extends QueryCondition {
}
