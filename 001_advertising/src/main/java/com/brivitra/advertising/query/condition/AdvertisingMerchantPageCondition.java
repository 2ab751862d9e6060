package com.brivitra.advertising.query.condition;

import com.brivitra.commons.QueryCondition;

/**
 * 商户分页查询条件
 */
public class AdvertisingMerchantPageCondition extends QueryCondition {
}
