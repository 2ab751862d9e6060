// Stand-in for the maker's shared commons library: only the members this service calls.
package com.brivitra.commons.exception;

/** Business exception carrying an error code and a message for the caller. */
public class BaseException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String code;
    private final String errMsg;

    public BaseException(String code, String errMsg) {
        super(errMsg);
        this.code = code;
        this.errMsg = errMsg;
    }

    public String getCode() {
        return code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    @Override
    public String getMessage() {
        return errMsg;
    }
}
