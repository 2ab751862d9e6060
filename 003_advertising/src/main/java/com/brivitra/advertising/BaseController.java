/*
 * Base for controllers. It keeps the logged-in user in the HTTP session under one attribute key
 * and turns failures into error responses. BaseException keeps its own code and message,
 * IllegalArgumentException maps to the parameter error code, and any other exception is logged
 * with its stack trace and answered with the system error code. Spring picks the most specific
 * matching handler, so the Exception handler applies only when neither other one matches, and all
 * three handle only controllers that extend this class.
 */
package com.brivitra.advertising;

import com.brivitra.commons.UserLoginInfoResponse;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.commons.response.Response;
import com.brivitra.commons.response.ResponseUtils;

import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 控制器基类：登录用户存取、参数校验错误与异常转为返回结果
 */
public class BaseController {

    private static final Logger log = LoggerFactory.getLogger(BaseController.class);

    public static final String SESSION_USER = "session.user";

    /**
     * 参数错误码
     */
    public static final String PARAM_ERROR_CODE = "000001";

    /**
     * 系统错误码
     */
    public static final String SYSTEM_ERROR_CODE = "999999";

    /**
     * 有校验错误时抛出第一个错误的提示
     */
    protected void releaseError(BindingResult result) {
        // Only the first binding error is reported, and a null result counts as having no errors.
        if (result != null && result.hasErrors()) {
            throw new BaseException(PARAM_ERROR_CODE, result.getAllErrors().get(0).getDefaultMessage());
        }
    }

    protected void setUser(HttpSession httpSession, UserLoginInfoResponse user) {
        httpSession.setAttribute(SESSION_USER, user);
    }

    /**
     * Returns null when no user has been stored, since getAttribute yields null for a missing
     * attribute.
     */
    protected UserLoginInfoResponse getUser(HttpSession httpSession) {
        return (UserLoginInfoResponse) httpSession.getAttribute(SESSION_USER);
    }

    @ExceptionHandler(BaseException.class)
    @ResponseBody
    public Response baseException(BaseException e) {
        return ResponseUtils.error(e.getCode(), e.getErrMsg());
    }

    @ExceptionHandler(IllegalArgumentException.class)
    @ResponseBody
    public Response illegalArgument(IllegalArgumentException e) {
        return ResponseUtils.error(PARAM_ERROR_CODE, e.getMessage());
    }

    @ExceptionHandler(Exception.class)
    @ResponseBody
    public Response exception(Exception e) {
        log.error("请求处理失败", e);
        return ResponseUtils.error(SYSTEM_ERROR_CODE, e.getMessage());
    }
}
