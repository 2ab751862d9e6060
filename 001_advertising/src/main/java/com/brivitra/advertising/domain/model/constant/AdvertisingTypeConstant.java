package com.brivitra.advertising.domain.model.constant;

/**
 * 广告的类型
 */
public class AdvertisingTypeConstant {

    //*******特殊app广告
    /** 点击付费 */
    public final static int CPC = 1;

    /** 展示付费 */
    public final static int CPM = 2;

    /** 视频查看付费 */
    public final static int CPV = 3;

    //*******屏广告（自有和第三方）
    /** 图片广告 */
    public final static int IMAGES = 4;

    /** 视频广告 */
    public final static int VIDEO = 5;
}
