/*
 * Ad-serving error under code 1000022; its default message means "ad serving does not exist", the
 * same text AdvertisingServeIsNullException uses under 1000020.
 */
package com.brivitra.advertising.exception;

import com.brivitra.commons.exception.BaseException;

/**广告投放异常
 */
public class AdvertisingServeException extends BaseException {
    public AdvertisingServeException(String errMsg) {
        super("1000022", errMsg);
    }
    public AdvertisingServeException() {
        super("1000022", "广告投放不存在");
    }
}
