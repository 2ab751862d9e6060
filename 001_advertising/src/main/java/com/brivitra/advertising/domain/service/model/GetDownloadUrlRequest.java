package com.brivitra.advertising.domain.service.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 获取文件下载路径请求
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class GetDownloadUrlRequest {
    //文件key
    private String key;
}
