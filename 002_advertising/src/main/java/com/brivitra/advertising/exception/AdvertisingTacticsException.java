/*
 * Tactics error under code 1000003, carrying a caller's message or a default meaning "tactics
 * error".
 */
package com.brivitra.advertising.exception;

import com.brivitra.commons.exception.BaseException;

/**策略异常
 */
public class AdvertisingTacticsException extends BaseException {
    public AdvertisingTacticsException() {
        super("1000003", "策略异常");
    }
    public AdvertisingTacticsException(String errMsg) {
        super("1000003", errMsg);
    }
}
