// Stand-in for the maker's shared commons library: only the members this service calls.
package com.brivitra.commons.log;

import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;

import com.brivitra.commons.UserLoginInfoResponse;

/** One request's access-log record: a BEGIN line and an END line with the time taken. */
public class AccessLogData {

    private final String requestNO;
    private final String method;
    private final String uri;
    private final String ip;
    private final String user;
    private final long startMillis;

    public AccessLogData(HttpServletRequest request, UserLoginInfoResponse user) {
        this.requestNO = UUID.randomUUID().toString().replace("-", "");
        this.method = request == null ? "-" : request.getMethod();
        this.uri = request == null ? "-" : request.getRequestURI();
        this.ip = request == null ? "-" : request.getRemoteAddr();
        this.user = user == null || user.getUserId() == null ? "-" : String.valueOf(user.getUserId());
        this.startMillis = System.currentTimeMillis();
    }

    public String getRequestNO() {
        return requestNO;
    }

    public void execBegin(Logger log) {
        log.info("requestNO={} BEGIN {} {} ip={} user={}", requestNO, method, uri, ip, user);
    }

    public void execEnd(Object result, Logger log) {
        long cost = System.currentTimeMillis() - startMillis;
        String type = result == null ? "null" : result.getClass().getSimpleName();
        log.info("requestNO={} END {} {} cost={}ms result={}", requestNO, method, uri, cost, type);
    }
}
