/*
 * Raised when an ad tactics record is missing; code 1000004 is shared with
 * AdvertisingIsNullException, so only the message tells them apart.
 */
package com.brivitra.advertising.exception;

import com.brivitra.commons.exception.BaseException;

/**策略 不存在
 */
public class AdvertisingTacticsIsNullException extends BaseException {
    public AdvertisingTacticsIsNullException() {
        super("1000004", "广告策略不存在");
    }
}
