/*
 * Login failure under code 000006, which has six digits where the other codes in this package have
 * seven; the default message asks the user to log in again.
 */
package com.brivitra.advertising.exception;

import com.brivitra.commons.exception.BaseException;

/**广告登录异常
 */
public class AdvertisingLoginException extends BaseException {
    public AdvertisingLoginException(String errMsg) {
        super("000006", errMsg);
    }
    public AdvertisingLoginException() {
        super("000006", "请重新登录");
    }
}
