/*
 * Raised when an advertising record is missing; always code 1000004 with a message meaning
 * "advertising does not exist", a code shared with AdvertisingTacticsIsNullException.
 */
package com.brivitra.advertising.exception;

import com.brivitra.commons.exception.BaseException;

/**广告不存在异常
 */
public class AdvertisingIsNullException extends BaseException {
    public AdvertisingIsNullException() {
        super("1000004", "广告不存在");
    }
}
