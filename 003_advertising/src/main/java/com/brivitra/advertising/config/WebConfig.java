/*
 * Registers the login interceptor for every path. It also maps the URL path of the configured
 * access path onto the tracker directory on disk, so uploaded files are served as static
 * resources.
 */
package com.brivitra.advertising.config;

import com.brivitra.advertising.common.FastdfsConfig;
import com.brivitra.advertising.interceptor.LoginInterceptor;

import java.io.File;
import java.net.URI;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 登录拦截器注册；上传目录按配置的访问路径提供下载
 */
@Configuration
public class WebConfig implements WebMvcConfigurer {

    @Autowired
    private FastdfsConfig fastdfsConfig;

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(new LoginInterceptor()).addPathPatterns("/**");
    }

    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        String path = URI.create(fastdfsConfig.getFastdfsAccessPath()).getPath();
        registry.addResourceHandler(path + "**")
                .addResourceLocations(new File(fastdfsConfig.getFastdfsTrackerPath()).toURI().toString().replaceFirst("/?$", "/"));
    }
}
