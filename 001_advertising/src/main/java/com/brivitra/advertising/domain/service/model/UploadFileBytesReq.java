/*
 * Upload request that holds the whole file as a byte array, plus its file name and suffix.
 */
package com.brivitra.advertising.domain.service.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 文件上传请求
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class UploadFileBytesReq {
    //文件内容
    private byte[] inputStream;
    private String filename;
    private String suffix;
}
