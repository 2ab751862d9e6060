/*
 * Runs before each handler. A handler method annotated with @Login must find a
 * UserLoginInfoResponse under "session.user" in the session. If none is found,
 * AdvertisingLoginException is thrown. Otherwise the user is stored in CurrentThreadContext for
 * the rest of the request. The method never returns false, so it blocks a request only by
 * throwing.
 */
package com.brivitra.advertising.interceptor;

import com.brivitra.advertising.exception.AdvertisingLoginException;
import com.brivitra.commons.CurrentThreadContext;
import com.brivitra.commons.UserLoginInfoResponse;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class LoginInterceptor extends HandlerInterceptorAdapter {
    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        // Handlers that are not controller methods, such as static resource handlers, pass without
        // any check.
        if (handler instanceof HandlerMethod) {
            HandlerMethod method = (HandlerMethod)handler;
            Login login = method.getMethodAnnotation(Login.class);
            if (login != null) {
                // getSession() creates a session when none exists, so a request with no session
                // also ends with a null user here.
                UserLoginInfoResponse user = (UserLoginInfoResponse)request.getSession().getAttribute("session.user");
                if (user == null) {
                    throw new AdvertisingLoginException("获取信息失败，请重新登录");
                }
                CurrentThreadContext.setCurrentUser(user);
            }
        }

        return true;
    }
}
