/*
 * Raised when a tactics id is absent, always with code 1000002 and the message "tactics id must
 * not be empty".
 */
package com.brivitra.advertising.exception;

import com.brivitra.commons.exception.BaseException;

/**策略id不能为空异常
 */
public class AdvertisingTacticsIdIsNullException extends BaseException {
    public AdvertisingTacticsIdIsNullException() {
        super("1000002", "策略id不能为空");
    }
}
