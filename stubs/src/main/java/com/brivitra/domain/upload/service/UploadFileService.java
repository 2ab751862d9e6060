// Stand-in for the maker's shared upload domain library: only the members this service calls.
package com.brivitra.domain.upload.service;

import java.io.IOException;
import java.io.InputStream;

import com.brivitra.domain.upload.model.UploadFlie;

/** Stores uploaded files and gives their download addresses. */
public interface UploadFileService {

    String getDownloadUrl(String key);

    UploadFlie upload(InputStream inputStream, String suffix) throws IOException;
}
