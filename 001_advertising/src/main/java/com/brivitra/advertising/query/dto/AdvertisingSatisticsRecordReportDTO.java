package com.brivitra.advertising.query.dto;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 *  广告数据
 **/
@Data
public class AdvertisingSatisticsRecordReportDTO {

    /**
     *  id
     **/
    private Long id ;
    /**
     *  广告投放id
     **/
    private Long advertisingServeId ;
    /**
     *  上报时间 年-月-日 时
     **/
    private Date reportTime ;
    /**
     *  广告播放次数
     **/
    private Integer showTimes ;
    /**
     *  点击次数
     **/
    private Integer clickTimes ;
    /**
     *  总耗
     **/
    private BigDecimal totalCost ;
    /**
     *  更新时间
     **/
    private Date updateTime ;
}
