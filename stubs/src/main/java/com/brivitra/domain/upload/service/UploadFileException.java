// Stand-in for the maker's shared upload domain library: only the members this service calls.
package com.brivitra.domain.upload.service;

import com.brivitra.commons.exception.BaseException;

/** Thrown when a file cannot be uploaded. */
public class UploadFileException extends BaseException {

    private static final long serialVersionUID = 1L;

    public UploadFileException() {
        super("100011", "文件上传失败");
    }
}
