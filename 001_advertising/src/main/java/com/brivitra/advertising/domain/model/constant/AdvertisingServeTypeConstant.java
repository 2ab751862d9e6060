/*
 * Integer codes for serve types, with ALL as value 0 beside the two specific kinds.
 */
package com.brivitra.advertising.domain.model.constant;

/**
 *广告服务类型
 */
public class AdvertisingServeTypeConstant {
    public final static int ALL = 0;

    /**支付后广告*/
    public final static int AFTER_PAY = 1;

    /** 设备联网广告 */
    public final static int DEVICE = 2;
}
