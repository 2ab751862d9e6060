/*
 * Stores uploaded file bytes and builds download URLs, using the backend named by
 * fastdfsConfig.getUploadSystem(). The value "fastdfs" sends bytes to a FastDFS tracker, "paasoss"
 * writes them to an object-storage bucket through OssClient, and any other value only builds URLs
 * from the aliyun.oss base address. The UploadFileService methods are thin adapters: upload
 * buffers the stream and calls uploadBytesFile, and getDownloadUrl(String) wraps the key and calls
 * the request-based overload. fastdfsConfig is optional at injection, but every path except
 * getDownloadURL reads it.
 */
package com.brivitra.advertising.domain.service;

import com.brivitra.advertising.common.FastdfsConfig;
import com.brivitra.advertising.common.OssClientTool;
import com.brivitra.advertising.domain.service.model.GetDownloadUrlRequest;
import com.brivitra.advertising.domain.service.model.UploadFileBytesReq;
import com.brivitra.commons.oss.FastdfsUtils;
import com.brivitra.domain.upload.model.UploadFlie;
import com.brivitra.domain.upload.service.UploadFileException;
import com.brivitra.domain.upload.service.UploadFileService;
import com.unnet.oss.OssClient;
import com.unnet.oss.entity.GenericResponse;
import com.unnet.oss.entity.object.ObjectMetadata;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.StreamUtils;
import org.springframework.web.bind.annotation.RequestBody;

@Service
public class AdvertisingUploadFileService implements UploadFileService {

    private static final Logger log = LoggerFactory.getLogger(AdvertisingUploadFileService.class);

    /**
     * Base address used by getDownloadURL when neither fastdfs nor paasoss is configured.
     */
    @Value("${aliyun.oss.download.url:''}")
    private String ossDownloadUrl;

    @Autowired(required = false)
    private FastdfsConfig fastdfsConfig;

    /**
     * 获取文件下载路径
     * @param getDownloadUrlRequest key
     * @return 下载路径
     */
    public String getDownloadUrl(@RequestBody GetDownloadUrlRequest getDownloadUrlRequest) {
        String url;
        // A blank key returns null before the configuration is consulted.
        if (StringUtils.isBlank(getDownloadUrlRequest.getKey())) {
            return null;
        }
        if ("fastdfs".equals(fastdfsConfig.getUploadSystem())) {
            url = fastdfsConfig.getFastdfsAccessPath()+ getDownloadUrlRequest.getKey();
        } else if ("paasoss".equals(fastdfsConfig.getUploadSystem())) {
            url = fastdfsConfig.getPaasOssAccessPath() + getDownloadUrlRequest.getKey();
            // For paasoss the access URL is forced to https and its host is replaced, so the
            // returned link differs from the configured access path.
            url = url.replace("http:", "https:");
            url = url.replace("objects.storage.example", "pay.portal.example");
        } else {
            // Any other upload system, including null, builds the link from the aliyun base URL.
            url = getDownloadURL(getDownloadUrlRequest.getKey());
        }
        return url;
    }

    /**
     * 获取ali文件下载路径
     * @param key key
     * @return 下载路径
     */
    public String getDownloadURL(String key) {
        key = key.replaceFirst("^/+", "");
        if (ossDownloadUrl.endsWith("/")) {
            return ossDownloadUrl + key;
        } else {
            return ossDownloadUrl + "/" + key;
        }
    }

    /**
     * 保存文件
     * @param req 文件
     * @return 文件保存路径
     */
    public String uploadBytesFile(@RequestBody UploadFileBytesReq req) {
        // Null unless fastdfs or paasoss is configured. paasoss returns "" when not acknowledged;
        // a failing store throws UploadFileException.
        String result = null;
        try {

            if ("fastdfs".equals(fastdfsConfig.getUploadSystem())) {
                // Only the FastDFS branch uses the request filename; the paasoss branch builds its
                // own object name.
                byte[] inputByte = req.getInputStream();

                result = FastdfsUtils.uploadFile(inputByte, req.getFilename(), fastdfsConfig.getFastdfsTrackerPath());
            } else if ("paasoss".equals(fastdfsConfig.getUploadSystem())) {

                byte[] inputByte = req.getInputStream();
                String suffix = req.getSuffix();
                OssClient client = OssClientTool.getClient();
                ObjectMetadata meta = new ObjectMetadata();

                // The object name is a yyyyMMdd date folder, a random UUID and the suffix, such as
                // "<yyyyMMdd>/<uuid>.png", so repeated uploads do not collide.
                String link = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"))+"/"+UUID.randomUUID()+"."+suffix;
                String filename = link;
                String bucketName = fastdfsConfig.getBuketName();
                // URLEncoder also encodes '/', so "d/u.png" becomes "d%2Fu.png"; the bucket stores
                // the unencoded name, while callers get the encoded key.
                String url = URLEncoder.encode(link, "utf-8");
                String previewLink = fastdfsConfig.getPaasOssAccessPath() + url;

                GenericResponse response = client.putObject(bucketName, filename, inputByte, meta);

                if (response.isAcknowledged()) {
                    // This encoded key is what getDownloadUrl later appends to the paasoss access
                    // path.
                    result = url;
                } else {
                    result = "";
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Every failure, including a missing fastdfsConfig or an I/O error, is turned into
            // UploadFileException after its stack trace is printed.
            throw new UploadFileException();
        } 
        return result;
    }

    @Override
    public String getDownloadUrl(String key) {
        return getDownloadUrl(new GetDownloadUrlRequest(key));
    }

    @Override
    public UploadFlie upload(InputStream inputStream, String suffix) throws IOException {
        // The whole stream is read into memory before storage; the synthetic name "file.<suffix>"
        // matters only to the FastDFS branch.
        byte[] bytes = StreamUtils.copyToByteArray(inputStream);
        return new UploadFlie(uploadBytesFile(new UploadFileBytesReq(bytes, "file." + suffix, suffix)));
    }

}
