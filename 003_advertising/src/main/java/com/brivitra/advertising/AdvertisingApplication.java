/*
 * Boots the advertising service with MyBatis mapper interfaces scanned from five packages, after
 * fixing the JVM time zone.
 */
package com.brivitra.advertising;

import java.util.TimeZone;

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

    /**
     * 服务时区：投放时间按东八区存取与显示
     */
    public static final String TIME_ZONE = "GMT+8";

    public static void main(String[] args) {
        // Set before run, so that date handling which relies on the default zone uses GMT+8, in
        // beans created during startup as well.
        TimeZone.setDefault(TimeZone.getTimeZone(TIME_ZONE));
        SpringApplication.run(AdvertisingApplication.class, args);
    }
}
