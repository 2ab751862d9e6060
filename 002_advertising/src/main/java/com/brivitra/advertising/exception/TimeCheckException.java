/*
 * Time-format error under code 1000001; AdvertisingDateUtils throws it with the default "time
 * format is wrong" or with its own text.
 */
package com.brivitra.advertising.exception;

import com.brivitra.commons.exception.BaseException;

/**时间格式有误异常
 */
public class TimeCheckException extends BaseException {
    public TimeCheckException() {
        super("1000001", "时间格式有误");
    }
    public TimeCheckException(String errMsg) {
        super("1000001", errMsg);
    }
}
