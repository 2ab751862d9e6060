/*
 * Turns a token into a session login. The user record stored in Redis under the token is parsed
 * into a UserLoginInfoResponse, saved in the HTTP session through BaseController, and then removed
 * from Redis. A call succeeds when either Redis held the record or the session already has a user.
 * Every failure reaches the caller as AdvertisingLoginException.
 */
package com.brivitra.advertising.controller;

import com.alibaba.fastjson.JSON;
import com.brivitra.advertising.BaseController;
import com.brivitra.advertising.exception.AdvertisingLoginException;
import com.brivitra.commons.UserLoginInfoResponse;
import com.brivitra.commons.response.Response;
import com.brivitra.commons.response.ResponseUtils;

import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.BoundHashOperations;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

import static org.springframework.http.MediaType.APPLICATION_JSON_VALUE;

/**
 * 根据token从redis获取登录信息并存入session
 */
@RestController
@RequestMapping("/main")
public class AdvertisingLoginController extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(AdvertisingLoginController.class);

    @Autowired
    private StringRedisTemplate redisTemplate;

    @RequestMapping(value = "/login", produces = APPLICATION_JSON_VALUE)
    @ResponseBody
    public Response login(HttpSession httpSession, String token) {
        try {
            // A null or empty token goes to the else branch and fails at once.
            if (!"".equals(token) && token != null) {
                BoundHashOperations<String, Object, Object> ops = redisTemplate.boundHashOps(token);
                // The login record is the session.user field of the Redis hash whose key is the
                // token itself.
                Object userLoginInfoJson = ops.get("session.user");
                log.info(">>-登录人信息->>" + userLoginInfoJson);
                if (userLoginInfoJson != null) {
                    UserLoginInfoResponse userLoginInfo = JSON.parseObject((String) userLoginInfoJson, UserLoginInfoResponse.class);
                    setUser(httpSession,userLoginInfo);
                    // The delete runs after setUser, so the hand-off is used up. A second call
                    // with the same token finds nothing in Redis and passes only if its session
                    // still holds the user.
                    ops.delete(token, "session.user");
                }
                UserLoginInfoResponse userLoginInfoResponse = getUser(httpSession);
                // Example: on the first call Redis has the record, so it is stored and this check
                // passes. A later call from a different session with the same token finds neither
                // and throws.
                if (userLoginInfoJson == null && userLoginInfoResponse == null) {
                    throw new AdvertisingLoginException("获取信息失败，请重新登录");
                }
            } else {
                throw new AdvertisingLoginException();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Every exception, including the login exceptions thrown above, is rethrown as
            // AdvertisingLoginException with the original message.
            throw new AdvertisingLoginException(e.getMessage());
        }
        return ResponseUtils.success();
    }

}
