/*
 * Around advice on every method of every class in the controller package and its subpackages. It
 * builds AccessLogData from the current request and the session user, and logs the start and end
 * of the call to the "ACCESS" logger. While the call runs, the request number sits in MDC under
 * "requestNO", so that other log lines on this thread can carry it.
 */
package com.brivitra.advertising.log;

import com.brivitra.commons.UserLoginInfoResponse;
import com.brivitra.commons.log.AccessLogData;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Aspect
@Component
public class AccessLog {
    private static final Logger log = LoggerFactory.getLogger("ACCESS");

    public AccessLog() {
    }

    @Around("execution(* com.brivitra.advertising.controller..*.*(..))")
    public Object doAround(ProceedingJoinPoint pjp) throws Throwable {
        // Assumes the call happens on a request-bound thread. Otherwise getRequestAttributes
        // returns null and this line fails.
        ServletRequestAttributes sra = (ServletRequestAttributes)RequestContextHolder.getRequestAttributes();
        HttpServletRequest request = sra.getRequest();
        // No login is required here, so user may be null for endpoints without @Login or for
        // requests that are not logged in.
        UserLoginInfoResponse user = (UserLoginInfoResponse)request.getSession().getAttribute("session.user");
        AccessLogData accessLogData = new AccessLogData(request, user);
        MDC.put("requestNO", accessLogData.getRequestNO());
        accessLogData.execBegin(log);
        Object result = null;

        try {
            result = pjp.proceed();
            accessLogData.execEnd(result, log);
        } catch (Exception e) {
            // On an Exception the end entry is still logged, with a null result, and the exception
            // is rethrown unchanged. Errors that are not Exceptions skip execEnd.
            accessLogData.execEnd(result, log);
            throw e;
        } finally {
            // Clears every MDC key on this thread, not only "requestNO".
            MDC.clear();
        }

        return result;
    }
}
