/*
 * Exercises the /advertising-serve endpoints through MockMvc with the logged-in session.
 * advertAndTactics and addServe first create real adverts, tactics and serves; the tests then
 * check responses by JSON path and stored rows through col and isNow. Together they trace a
 * serve's life: added not started (status 2), submitted for audit by start-status (3), approved
 * outside the service to running (0), and stopped (1). Deletion is allowed only when the serve is
 * not running. Failures are checked by code and message through fails.
 */
package com.brivitra.advertising;

import java.sql.Timestamp;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

class ServeTest extends ServiceTestSupport {

    private ResultActions postJson(String url, String json) throws Exception {
        return mockMvc.perform(post(url).session(session).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    /**
     * The action endpoints are GETs that take the serve id as a request parameter.
     */
    private ResultActions call(String action, long serveId) throws Exception {
        return mockMvc.perform(get("/advertising-serve/" + action).param("advertisingServeId", "" + serveId).session(session));
    }

    /**
     * 000000 is the code that every successful answer carries.
     */
    private static void ok(ResultActions result) throws Exception {
        result.andExpect(jsonPath("$.code").value("000000"));
    }

    private static void fails(ResultActions result, String code, String msg) throws Exception {
        result.andExpect(jsonPath("$.code").value(code)).andExpect(jsonPath("$.msg").value(msg));
    }

    /** An advert and a tactics made through their own endpoints; returns {tacticsId, advertisingId}. */
    private long[] advertAndTactics(String name) throws Exception {
        // The ad- and tac- prefixes let the lookups below find these rows by name. The returned
        // array holds the tactics id first, then the advert id; the tactics carry one Monday slot,
        // one pay entry and region 1.
        ok(postJson("/advertising/add", "{\"name\":\"ad-" + name + "\",\"advertisingUrl\":\"http://a.example/"
                + name + "\",\"imageUrl\":\"http://a.example/" + name + ".jpg\"}"));
        ok(postJson("/advertising-tactics/add", "{\"name\":\"tac-" + name + "\",\"periodTime\":[{\"weeks\":\"MONDAY\","
                + "\"time\":[{\"startTime\":\"08:00\",\"endTime\":\"12:00\"}]}],\"payEntrys\":[\"WECHAT\"],\"regionId\":[1]}"));
        return new long[]{
                jdbcTemplate.queryForObject("SELECT id FROM advertising_tactics WHERE ad_tactics_name = ?", Long.class, "tac-" + name),
                jdbcTemplate.queryForObject("SELECT id FROM advertising WHERE ad_name = ?", Long.class, "ad-" + name)};
    }

    /**
     * Builds the add and edit body; a null end leaves serveEndTime out, which edit treats as
     * clearing the end time.
     */
    private static String serveJson(long[] refs, String name, String start, String end) {
        return "{\"advertisingTacticsId\":" + refs[0] + ",\"advertisingId\":" + refs[1] + ",\"name\":\"" + name
                + "\",\"explanation\":\"about " + name + "\",\"serveStartTime\":\"" + start + "\""
                + (end == null ? "" : ",\"serveEndTime\":\"" + end + "\"") + "}";
    }

    /** Adds a serve through the controller and returns its id. */
    private long addServe(long[] refs, String name) throws Exception {
        // Every serve added here gets the range 2027-01-01 to 2027-01-31, which the add, list and
        // info tests assert back.
        ok(postJson("/advertising-serve/add", serveJson(refs, name, "2027-01-01", "2027-01-31")));
        return jdbcTemplate.queryForObject("SELECT id FROM advertising_serve WHERE ad_serve_name = ?", Long.class, name);
    }

    /**
     * Reads any column or SQL expression of the serve as a string, so several fields can be
     * compared at once through CONCAT_WS.
     */
    private String col(long id, String expr) {
        return jdbcTemplate.queryForObject("SELECT " + expr + " FROM advertising_serve WHERE id = ?", String.class, id);
    }

    private boolean isNow(long id, String column) {
        Timestamp time = jdbcTemplate.queryForObject("SELECT " + column + " FROM advertising_serve WHERE id = ?", Timestamp.class, id);
        // Start and stop stamp the current time, so one minute of slack either way accepts it
        // while still telling it apart from the 2027 dates set at add.
        return Math.abs(time.getTime() - System.currentTimeMillis()) < 60_000;
    }

    @Test
    void addStoresNotStartedServeWithSnapshots() throws Exception {
        long[] refs = advertAndTactics("a");
        long id = addServe(refs, "s1");
        // Bare dates are widened to whole days, the start to 00:00:00 and the end to 23:59:59; add
        // sets type 1 and status 2, not started.
        assertEquals("1|2|2027-01-01 00:00:00|2027-01-31 23:59:59|about s1",
                col(id, "CONCAT_WS('|', advertising_type, status, ad_serve_start_time, ad_serve_end_time, ad_serve_explanation)"));
        // The serve keeps JSON copies of the advert and the tactics as they were when it was
        // added.
        assertTrue(col(id, "advertising_snapshot").contains("\"name\":\"ad-a\""));
        assertTrue(col(id, "advertising_tactics_snapshot").contains("\"name\":\"tac-a\""));

        // A tactics with no period, pay entry or region is still accepted and snapshotted.
        ok(postJson("/advertising-tactics/add", "{\"name\":\"no-rules\",\"periodTime\":[],\"payEntrys\":[],\"regionId\":[]}"));
        refs[0] = jdbcTemplate.queryForObject("SELECT id FROM advertising_tactics WHERE ad_tactics_name = 'no-rules'", Long.class);
        assertTrue(col(addServe(refs, "s2"), "advertising_tactics_snapshot").contains("\"name\":\"no-rules\""));
    }

    @Test
    void addRejectsBadDatesUnknownReferencesDuplicateNameAndMissingAdvert() throws Exception {
        long[] refs = advertAndTactics("a");
        addServe(refs, "s1");
        // Each rejection has a single fault: an end before the start, an unparsable date, a
        // tactics or advert id 99 past the real one, a name already used, and a missing advert id
        // caught by validation with 000001.
        fails(postJson("/advertising-serve/add", serveJson(refs, "s2", "2027-01-10", "2027-01-09")), "1000001", "结束时间不能小于开始时间");
        fails(postJson("/advertising-serve/add", serveJson(refs, "s2", "soon", "2027-01-09")), "1000001", "时间格式有误");
        fails(postJson("/advertising-serve/add", serveJson(new long[]{refs[0] + 99, refs[1]}, "s2", "2027-01-01", null)), "1000004", "广告策略不存在");
        fails(postJson("/advertising-serve/add", serveJson(new long[]{refs[0], refs[1] + 99}, "s2", "2027-01-01", null)), "1000004", "广告不存在");
        fails(postJson("/advertising-serve/add", serveJson(refs, "s1", "2027-01-01", null)), "1000004", "名字已经存在");
        fails(postJson("/advertising-serve/add", "{\"advertisingTacticsId\":" + refs[0] + ",\"name\":\"s2\",\"serveStartTime\":\"2027-01-01\"}"),
                "000001", "广告id不能为空");
        // Only s1 remains, so no rejected request left a row behind.
        assertEquals(1, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM advertising_serve", Integer.class));
    }

    @Test
    void listShowsServesWithStatistics() throws Exception {
        long[] refs = advertAndTactics("a");
        long first = addServe(refs, "s1");
        long second = addServe(refs, "s2");
        // Budget and statistics are written straight into the tables, so only the second serve has
        // figures to report.
        jdbcTemplate.update("UPDATE advertising_serve SET budget = 100 WHERE id = ?", second);
        jdbcTemplate.update("INSERT INTO advertising_statistics (advertising_serve_id, ad_count, ad_click_count, total_cost)"
                + " VALUES (?, 7, 3, 1.5)", second);
        // The newest serve comes first, and serveTime joins the start and end dates with 至. A
        // serve with no statistics row reports 0 for count and cost.
        postJson("/advertising-serve/list", "{\"page\":{\"currentPage\":1,\"pageSize\":10}}")
                .andExpect(jsonPath("$.code").value("000000"))
                .andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.serveList[0].advertisingServeId").value(second))
                .andExpect(jsonPath("$.data.serveList[0].status").value(2))
                .andExpect(jsonPath("$.data.serveList[0].budget").value(100.0))
                .andExpect(jsonPath("$.data.serveList[0].serveTime").value("2027-01-01 至 2027-01-31"))
                .andExpect(jsonPath("$.data.serveList[0].advertisingCount").value(7))
                .andExpect(jsonPath("$.data.serveList[0].adClickCount").value(3))
                .andExpect(jsonPath("$.data.serveList[0].totalCost").value(1.5))
                .andExpect(jsonPath("$.data.serveList[1].advertisingServeId").value(first))
                .andExpect(jsonPath("$.data.serveList[1].advertisingCount").value(0))
                .andExpect(jsonPath("$.data.serveList[1].totalCost").value(0));
    }

    @Test
    void infoAnswersServeWithDaysAndNeedsId() throws Exception {
        long[] refs = advertAndTactics("a");
        long id = addServe(refs, "s1");
        // Info answers dates without a time part and the status as stored, which is 2 for a serve
        // not yet started.
        call("info", id).andExpect(jsonPath("$.code").value("000000"))
                .andExpect(jsonPath("$.data.advertisingServeId").value(id))
                .andExpect(jsonPath("$.data.advertisingTacticsId").value(refs[0]))
                .andExpect(jsonPath("$.data.name").value("s1"))
                .andExpect(jsonPath("$.data.serveStartTime").value("2027-01-01"))
                .andExpect(jsonPath("$.data.status").value(2));
        // Without the id, the answer is the validation code 000001.
        fails(mockMvc.perform(get("/advertising-serve/info").session(session)), "000001", "广告投放id不能为空");
    }

    @Test
    void editChangesServeAndClearsEndTime() throws Exception {
        long id = addServe(advertAndTactics("a"), "s1");
        long[] other = advertAndTactics("b");
        // Edit takes the add body with advertisingServeId put first; replacing the opening brace
        // works because serveJson emits only that one.
        ok(postJson("/advertising-serve/edit", serveJson(other, "s1b", "2027-03-01", null)
                .replace("{", "{\"advertisingServeId\":" + id + ",")));
        // The end time becomes NULL because the body omitted it. The references move to b's
        // tactics and advert, and the status stays 2.
        assertEquals("s1b|about s1b|2027-03-01 00:00:00|-|" + other[0] + "|" + other[1] + "|2",
                col(id, "CONCAT_WS('|', ad_serve_name, ad_serve_explanation, ad_serve_start_time,"
                        + " IFNULL(ad_serve_end_time, '-'), advertising_tactics_id, advertising_id, status)"));
        // The tactics snapshot is retaken from the new tactics.
        assertTrue(col(id, "advertising_tactics_snapshot").contains("\"name\":\"tac-b\""));
        fails(postJson("/advertising-serve/edit", serveJson(other, "s9", "2027-03-01", null)
                .replace("{", "{\"advertisingServeId\":" + (id + 99) + ",")), "1000020", "广告投放不存在");
    }

    @Test
    void startSubmitsForAuditOnceAndStatusRulesHold() throws Exception {
        long id = addServe(advertAndTactics("a"), "s1");
        // Submitting moves a not-started serve to 3, awaiting audit, and restamps its start time
        // to now.
        ok(call("start-status", id));
        assertEquals("3", col(id, "status"));
        assertTrue(isNow(id, "ad_serve_start_time"));
        // A second submit while the serve awaits audit is refused with 1000022.
        fails(call("start-status", id), "1000022", "已提交审核");
        // a serve awaiting audit may be stopped, and a stopped one started again
        ok(call("stop-status", id));
        ok(call("start-status", id));
        approveServe(id);
        // Once approved to running (0), start is refused as already started, and an unknown id
        // gives 1000020.
        fails(call("start-status", id), "1000022", "投放已开始");
        fails(call("start-status", id + 99), "1000020", "广告投放不存在");
    }

    @Test
    void stopEndsServeOnce() throws Exception {
        long id = addServe(advertAndTactics("a"), "s1");
        // Stopping sets status 1 and stamps the end time with now; a second stop is refused.
        ok(call("stop-status", id));
        assertEquals("1", col(id, "status"));
        assertTrue(isNow(id, "ad_serve_end_time"));
        fails(call("stop-status", id), "1000022", "投放已停止");
    }

    @Test
    void deleteRemovesStoppedServeAndRefusesRunningOrUnknown() throws Exception {
        long[] refs = advertAndTactics("a");
        long running = addServe(refs, "s1");
        long id = addServe(refs, "s2");
        // Only the approved serve is running; s2 stays not started, which is enough for it to be
        // deleted.
        approveServe(running);
        // Deleting a running serve is refused with a request to stop it first, and the row is
        // kept.
        fails(call("delete", running), "1000022", "请先停止投放后操作");
        fails(call("delete", id + 99), "1000020", "广告投放不存在");
        ok(call("delete", id));
        // Afterwards the list holds only the running serve, so the delete removed s2 from it.
        postJson("/advertising-serve/list", "{\"page\":{\"currentPage\":1,\"pageSize\":10}}")
                .andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.serveList[0].advertisingServeId").value(running));
    }
}
