package com.brivitra.advertising;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 广告服务启动类
 */
@SpringBootApplication
@MapperScan({"com.brivitra.advertising.dao.mapper", "com.brivitra.advertising.dal.mapper",
        "com.brivitra.advertising.query.dal.mapper", "com.brivitra.partner.platform.dao",
        "com.cloudrelation.partner.platform.dao"})
public class AdvertisingApplication {

    public static void main(String[] args) {
        SpringApplication.run(AdvertisingApplication.class, args);
    }
}
