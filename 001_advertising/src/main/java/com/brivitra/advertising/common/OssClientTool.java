/*
 * Builds an OssClient from the fastdfs tracker path, which Spring injects through an instance
 * setter into a static field so that static callers can reach it.
 */
package com.brivitra.advertising.common;

import com.unnet.oss.OssClient;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * OSS客户端
 */
@Component
public class OssClientTool {

    private static String storage;

    @Value("${fastdfs.fastdfs-tracker-path}")
    public void setStorage(String storage) {
        OssClientTool.storage = storage;
    }

    public static OssClient getClient() {
        return new OssClient(storage);
    }
}
