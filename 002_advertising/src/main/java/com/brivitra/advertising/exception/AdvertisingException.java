/*
 * Signals a general advertising error under the fixed code 1000006, with a caller's message or a
 * default meaning "advertising error".
 */
package com.brivitra.advertising.exception;

import com.brivitra.commons.exception.BaseException;

/**广告异常
 */
public class AdvertisingException extends BaseException {
    public AdvertisingException(String errMsg) {
        super("1000006", errMsg);
    }
    public AdvertisingException() {
        super("1000006", "广告异常");
    }
}
