/*
 * Takes a multipart file at /advertising/upload-file, checks it with CheckImage, and stores it
 * through UploadFileService using its stream and extension. The resulting UploadFlie is returned
 * in a success response. Because the class is a plain @Controller, @ResponseBody on the method is
 * what makes the result the response body.
 */
package com.brivitra.advertising.controller;

import com.brivitra.advertising.BaseController;
import com.brivitra.advertising.interceptor.Login;
import com.brivitra.commons.CheckImage;
import com.brivitra.commons.response.Response;
import com.brivitra.commons.response.ResponseUtils;
import com.brivitra.domain.upload.model.UploadFlie;
import com.brivitra.domain.upload.service.UploadFileException;
import com.brivitra.domain.upload.service.UploadFileService;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

@Controller
@RequestMapping("/advertising")
public class CommonController extends BaseController{

    private final UploadFileService uploadFileService;
    @Autowired
    public CommonController(UploadFileService uploadFileService) {
        this.uploadFileService = uploadFileService;
    }
    /**
     * 描述：文件上传
     */
    @RequestMapping(value = "/upload-file",produces = "application/json;charset=UTF-8")
    @ResponseBody
    @Login
    public Response uploadFile(MultipartFile file)
            throws Exception {
        // Runs before the stream is opened, so a file that fails this check by throwing is never
        // uploaded.
        CheckImage.chekcImageByAdvertising(file);
        UploadFlie uploadFile;
        try {
            // Takes the text after the last dot, so "banner.v2.png" gives "png". A name with no
            // dot gives lastIndexOf -1, so substring(0) returns the whole name.
            String suffix = file.getOriginalFilename().substring(file.getOriginalFilename().lastIndexOf(".")+1);
            uploadFile = uploadFileService.upload(file.getInputStream(),suffix);
        } catch (IOException ioException) {
            // An IOException from opening the stream or from the upload becomes
            // UploadFileException, and the original exception is not attached.
            throw new UploadFileException();
        }
        return ResponseUtils.success(uploadFile);
    }

}
