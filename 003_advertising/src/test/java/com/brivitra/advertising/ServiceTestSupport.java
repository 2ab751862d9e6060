package com.brivitra.advertising;

import com.brivitra.commons.UserLoginInfoResponse;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The real service on MockMvc against the MariaDB test database (advertising_test) and Redis.
 * Every test starts from the seed: the tables the service writes are emptied first.
 */
@SpringBootTest(properties = {
        "spring.datasource.url=jdbc:mariadb://localhost:3306/advertising_test",
        "fastdfs.fastdfs-tracker-path=${java.io.tmpdir}/advertising-test-uploads/${random.uuid}"})
@AutoConfigureMockMvc
public abstract class ServiceTestSupport {

    private static final String[] WRITTEN_TABLES = {"advertising", "advertising_content", "advertising_tactics",
            "advertising_tactics_type", "advertising_tactics_content", "advertising_serve",
            "advertising_statistics", "advertising_satistics_record", "advertising_satistics_record_report"};

    @Autowired
    protected MockMvc mockMvc;

    @Autowired
    protected JdbcTemplate jdbcTemplate;

    /** A session that holds a logged-in user, as /main/login leaves it. */
    protected MockHttpSession session;

    @BeforeEach
    void cleanTablesAndLogIn() {
        for (String table : WRITTEN_TABLES) {
            jdbcTemplate.execute("DELETE FROM " + table);
        }
        UserLoginInfoResponse user = new UserLoginInfoResponse();
        user.setUserId(1L);
        user.setUserName("tester");
        session = new MockHttpSession();
        session.setAttribute("session.user", user);
    }

    /** Approves a serve as the audit outside this service does: it is then running (status 0). */
    protected void approveServe(long serveId) {
        jdbcTemplate.update("UPDATE advertising_serve SET status = 0 WHERE id = ?", serveId);
    }
}
