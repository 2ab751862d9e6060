/*
 * Region error under code 1000010, carrying a caller's message or a default meaning "advertising
 * region error".
 */
package com.brivitra.advertising.exception;

import com.brivitra.commons.exception.BaseException;

/**广告地区异常
 */
public class AdvertisingRegionException extends BaseException {
    public AdvertisingRegionException(String errMsg) {
        super("1000010", errMsg);
    }
    public AdvertisingRegionException() {
        super("1000010", "广告地域异常");
    }
}
