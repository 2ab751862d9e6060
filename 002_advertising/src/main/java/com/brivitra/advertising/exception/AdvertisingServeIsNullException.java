/*
 * Raised when an ad serving is missing, always with code 1000020 and a message meaning "ad serving
 * does not exist".
 */
package com.brivitra.advertising.exception;

import com.brivitra.commons.exception.BaseException;

/**广告投放不存在异常
 */
public class AdvertisingServeIsNullException extends BaseException {
    public AdvertisingServeIsNullException() {
        super("1000020", "广告投放不存在");
    }
}
