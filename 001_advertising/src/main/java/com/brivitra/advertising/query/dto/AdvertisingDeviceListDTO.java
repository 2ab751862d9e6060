package com.brivitra.advertising.query.dto;

import lombok.Data;

/**
 *  设备广告列表
 **/
@Data
public class AdvertisingDeviceListDTO {

    /**
     *  广告服务id
     **/
    private Long advertisingServeId ;
    /**
     *  策略id
     **/
    private Long advertisingTacticsId ;

    /**
     *  广告id
     **/
    private Long advertisingId ;
    /**
     *  广告名称
     **/
    private String name ;
    /**
     * 广告类型 0 视频 1 图片 2 轮播图 3 轮播视频 4 资源包
     */
    private Integer type ;

    /**
     * 广告格式
     */
    private String format ;

    /**
     *  设备列表
     **/
    private String deviceNames ;
}
