/*
 * Raised when a serving id is absent, always with code 1000021 and the message "serving id must
 * not be empty".
 */
package com.brivitra.advertising.exception;

import com.brivitra.commons.exception.BaseException;

/**投放id不能为空异常
 */
public class AdvertisingServeIdIsNullException extends BaseException {
    public AdvertisingServeIdIsNullException() {
        super("1000021", "投放id不能为空");
    }
}
