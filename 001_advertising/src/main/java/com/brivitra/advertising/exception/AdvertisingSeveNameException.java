/*
 * Exception for a name that already exists; it passes code "1000004" and a fixed message to
 * BaseException.
 */
package com.brivitra.advertising.exception;

import com.brivitra.commons.exception.BaseException;

public class AdvertisingSeveNameException extends BaseException {

    public AdvertisingSeveNameException(){
        super("1000004", "名字已经存在");
    }
}
