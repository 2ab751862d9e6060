/*
 * Checks the hand-off of a login from Redis to the HTTP session, and the login guard on other
 * endpoints. A Redis hash keyed by a random token holds the user JSON under the session.user
 * field. /main/login moves that user into the session and removes the field from Redis. The token
 * is deleted after each test, so tests share no Redis state, and the access-log test reads
 * captured stdout for paired BEGIN and END lines.
 */
package com.brivitra.advertising;

import com.brivitra.commons.UserLoginInfoResponse;

import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.ResultActions;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/** Login through Redis, the login guard and the access log. */
@ExtendWith(OutputCaptureExtension.class)
class LoginTest extends ServiceTestSupport {

    private static final String LOGIN_FAILED = "获取信息失败，请重新登录";

    @Autowired
    private StringRedisTemplate redis;

    /**
     * JUnit creates a new test instance for each method by default, so each test gets its own key.
     */
    private final String token = "test-" + UUID.randomUUID();

    @AfterEach
    void dropToken() {
        // Runs even when a test fails, so a hash left behind is still removed.
        redis.delete(token);
    }

    private ResultActions login(MockHttpSession httpSession, String loginToken) throws Exception {
        return mockMvc.perform(get("/main/login").param("token", loginToken).session(httpSession));
    }

    @Test
    void loginMovesTheRedisUserIntoTheSession() throws Exception {
        redis.opsForHash().put(token, "session.user", "{\"userId\":7,\"userName\":\"demo\"}");
        MockHttpSession httpSession = new MockHttpSession();

        login(httpSession, token).andExpect(jsonPath("$.code").value("000000"));
        assertThat(((UserLoginInfoResponse) httpSession.getAttribute("session.user")).getUserId()).isEqualTo(7L);
        // The field is gone after login, so the token can be used only once.
        assertThat(redis.opsForHash().hasKey(token, "session.user")).isFalse();

        // the same token again: the session still holds the user; a new session has nothing
        login(httpSession, token).andExpect(jsonPath("$.code").value("000000"));
        // A fresh session with the spent token, an empty token and no token at all each get 000006
        // with the re-login message.
        login(new MockHttpSession(), token).andExpect(jsonPath("$.code").value("000006"))
                .andExpect(jsonPath("$.msg").value(LOGIN_FAILED));
        login(new MockHttpSession(), "").andExpect(jsonPath("$.code").value("000006"));
        mockMvc.perform(get("/main/login")).andExpect(jsonPath("$.code").value("000006"));
    }

    @Test
    void loginGuardServesOnlyALoggedInSession(CapturedOutput output) throws Exception {
        // Paging body for the first page of ten, used for both list calls.
        String page = "{\"page\":{\"currentPage\":1,\"pageSize\":10}}";
        MockHttpSession httpSession = new MockHttpSession();
        mockMvc.perform(post("/advertising/list").session(httpSession)
                        .contentType(MediaType.APPLICATION_JSON).content(page))
                .andExpect(jsonPath("$.code").value("000006"))
                .andExpect(jsonPath("$.msg").value(LOGIN_FAILED));

        redis.opsForHash().put(token, "session.user", "{\"userId\":8,\"userName\":\"demo\"}");
        // Login stores user 8 in this same session, after which the list call passes the guard and
        // reports total 0.
        login(httpSession, token);
        mockMvc.perform(post("/advertising/list").session(httpSession)
                        .contentType(MediaType.APPLICATION_JSON).content(page))
                .andExpect(jsonPath("$.code").value("000000"))
                .andExpect(jsonPath("$.data.total").value(0));

        // access log: an entry and an exit line per controller call, under one request number
        assertThat(output.getOut()).containsPattern("ACCESS +: requestNO=(\\w+) BEGIN GET /main/login ip=\\S+ user=-"
                + "[\\s\\S]*requestNO=\\1 END GET /main/login cost=\\d+ms result=Response");
        // As with the login lines above, \1 must repeat the requestNO of the BEGIN line; this call
        // logs user=8 because the session now holds that user, whereas the login call logged
        // user=-.
        assertThat(output.getOut()).containsPattern("requestNO=(\\w+) BEGIN POST /advertising/list ip=\\S+ user=8"
                + "[\\s\\S]*requestNO=\\1 END POST /advertising/list");
    }
}
