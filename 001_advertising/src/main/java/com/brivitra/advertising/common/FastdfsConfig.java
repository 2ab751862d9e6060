/*
 * Binds the fastdfs.* properties into one bean; WebConfig reads the access path and the tracker
 * path from it to serve uploaded files from the local directory.
 */
package com.brivitra.advertising.common;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 文件上传系统配置（fastdfs.*）
 */
@Data
@Component
@ConfigurationProperties(prefix = "fastdfs")
public class FastdfsConfig {
    //上传系统：fastdfs 或 paasoss
    private String uploadSystem;
    private String fastdfsTrackerPath;
    private String fastdfsAccessPath;
    private String paasOssAccessPath;
    private String buketName;
}
