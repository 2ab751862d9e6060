/*
 * Binds the controller.* properties: the messages shown when an advert, region, serve or tactic id
 * is missing, a merchant web domain, and the redirect used when no tactic matches.
 */
package com.brivitra.advertising.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 控制器配置（controller.*）：参数为空的提示和未匹配广告时的跳转地址
 */
@Data
@Component
@ConfigurationProperties(prefix = "controller")
public class ControllerConfig {
    private String advertisingIdNotNull;
    private String advertisingRegionIdNotNull;
    private String advertisingServeIdNotNull;
    private String advertisingTacticsIdNotNull;
    private String merchantWebDomain;
    private String mismatchTacticsMiddleUrl;
}
