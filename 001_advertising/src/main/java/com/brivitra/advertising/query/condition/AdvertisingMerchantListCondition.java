package com.brivitra.advertising.query.condition;

/**
 * 商户列表查询条件
 */
public class AdvertisingMerchantListCondition {
}
