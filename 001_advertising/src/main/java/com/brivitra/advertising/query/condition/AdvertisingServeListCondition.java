package com.brivitra.advertising.query.condition;

import com.brivitra.commons.QueryCondition;

/**
 * 广告投放列表查询条件
 */
public class AdvertisingServeListCondition extends QueryCondition {
}
