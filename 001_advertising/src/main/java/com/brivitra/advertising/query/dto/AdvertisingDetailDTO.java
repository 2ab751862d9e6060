package com.brivitra.advertising.query.dto;

import lombok.Data;

import java.util.List;

/**
 *  详情
 **/
@Data
public class AdvertisingDetailDTO {

    /**
     *  广告id
     **/
    private Long advertisingId ;
    /**
     *  轮播列表
     **/
    private List deviceMedias ;
    /**
     *  素材名称
     **/
    private String name ;
    /**
     *  链接地址
     **/
    private String advertisingUrl ;
    /**
     *  资源地址
     **/
    private String imageUrl ;
    /**
     * 简介说明
     */
    private String explanation ;
    /**
     * 类型 0 视频 1 图片 2 轮播图 3 轮播视频 4 资源包(广告模板是资源包时)
     */
    private Integer type ;

    /**
     *  模板id
     **/
    private Long advertisingTemplateId ;
    /**
     * 来源类型 0 是广告主创建,1是三方平台
     */
    private Integer sourceType ;
    /**
     * 三方平台id
     */
    private Long thirdSourceId ;

    /**
     * 三方平台名称（关联的三方平台信息）
     */
    private String thirdSourceName ;
}
