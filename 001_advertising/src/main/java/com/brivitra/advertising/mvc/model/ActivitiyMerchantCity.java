package com.brivitra.advertising.mvc.model;

import lombok.Data;

/**
 * 
 * 类描述：活动城市信息
 * 
 */
@Data
public class ActivitiyMerchantCity {

    /**省份*/
    private String provience;
    
    /**省份编码*/
    private String provienceCode;
    
    /**城市*/
    private String city;
    
    /**城市编码*/
    private String cityCode;
}
