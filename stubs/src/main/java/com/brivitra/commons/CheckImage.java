// Stand-in for the maker's shared commons library: only the members this service calls.
package com.brivitra.commons;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.springframework.web.multipart.MultipartFile;

import com.brivitra.commons.exception.BaseException;

/** Checks that an uploaded file is an image. */
public final class CheckImage {

    private static final String CODE = "100010";
    private static final String MSG = "请上传图片";

    private CheckImage() {
    }

    /** The misspelled name is the library's own; callers use it. */
    public static void chekcImageByAdvertising(MultipartFile file) {
        if (file == null || file.isEmpty()) {
            throw new BaseException(CODE, MSG);
        }
        try {
            if (ImageIO.read(new ByteArrayInputStream(file.getBytes())) == null) {
                throw new BaseException(CODE, MSG);
            }
        } catch (IOException e) {
            throw new BaseException(CODE, MSG);
        }
    }
}
