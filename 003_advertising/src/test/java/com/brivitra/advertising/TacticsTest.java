/*
 * Covers the /advertising-tactics endpoints (add, list, info, delete and the name list) through
 * MockMvc with the logged-in session, checking results with SQL against the tactics tables. add
 * and addOk post one JSON body shape, with the periods, pay entries and region ids spliced in raw.
 * startServe writes a running serve row directly, so that list and delete see the tactics as in
 * use. The weight tests show how the stored weight follows from which rules a tactics sets.
 */
package com.brivitra.advertising;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;

import static org.hamcrest.Matchers.hasSize;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

class TacticsTest extends ServiceTestSupport {

    /**
     * First page of ten, the paging body that every list endpoint here takes.
     */
    private static final String PAGE = "{\"page\":{\"currentPage\":1,\"pageSize\":10}}";
    /**
     * One Monday period with two time slots, which is stored as two PERIOD rows.
     */
    private static final String MONDAY = "[{\"weeks\":\"MONDAY\",\"time\":[{\"startTime\":\"08:00\",\"endTime\":\"12:00\"},"
            + "{\"startTime\":\"14:00\",\"endTime\":\"18:00\"}]}]";
    /**
     * A whole-day period with no slots, the only period shape that adds weight.
     */
    private static final String ALL_DAY = "[{\"weeks\":\"ALL_DAY\",\"time\":[]}]";
    private static final String TWO_PAY = "[\"WXPAY\",\"ALIPAY\"]";

    private ResultActions add(String name, String periodTime, String payEntrys, String regionId) throws Exception {
        // %s splices the JSON fragments in unquoted, so a null argument becomes JSON null, which
        // the missing-pay-entry check relies on.
        String body = String.format("{\"name\":\"%s\",\"periodTime\":%s,\"payEntrys\":%s,\"regionId\":%s}",
                name, periodTime, payEntrys, regionId);
        return mockMvc.perform(post("/advertising-tactics/add").session(session)
                .contentType(MediaType.APPLICATION_JSON).content(body));
    }

    private long addOk(String name, String periodTime, String payEntrys, String regionId) throws Exception {
        add(name, periodTime, payEntrys, regionId).andExpect(jsonPath("$.code").value("000000"));
        // The duplicate-name test shows names are unique among tactics, so this lookup yields one
        // id.
        return jdbcTemplate.queryForObject("SELECT id FROM advertising_tactics WHERE ad_tactics_name = ?", Long.class, name);
    }

    private int weights(long id) {
        return jdbcTemplate.queryForObject("SELECT weights FROM advertising_tactics WHERE id = ?", Integer.class, id);
    }

    private int count(String sql, Object... args) {
        return jdbcTemplate.queryForObject(sql, Integer.class, args);
    }

    private void startServe(long tacticsId) {
        // Status 0 marks the serve running, which makes the tactics count as in use; only the
        // columns these tests need are set.
        jdbcTemplate.update("INSERT INTO advertising_serve (ad_serve_name, status, advertising_type, advertising_tactics_id)"
                + " VALUES ('serve', 0, 1, ?)", tacticsId);
    }

    @Test
    void addStoresTypesContentsAndWeight() throws Exception {
        // Weight 20 comes from 10 for the pay entries plus 10 for the regions, with nothing for a
        // Monday period.
        long id = addOk("A", MONDAY, TWO_PAY, "[2,5]");
        assertEquals(20, weights(id));
        String types = "SELECT COUNT(*) FROM advertising_tactics_type WHERE advertising_tactics_id = ? AND ad_tactics_type = ?";
        // There is one type row per time slot, pay entry and region; the ten content rows are
        // counted over the whole table, which holds only this tactics.
        assertEquals(2, count(types, id, "PERIOD"));
        assertEquals(2, count(types, id, "PAY_ENTRY"));
        assertEquals(2, count(types, id, "REGION"));
        assertEquals(10, count("SELECT COUNT(*) FROM advertising_tactics_content"));
        assertEquals(1, count("SELECT advertising_type FROM advertising_tactics WHERE id = ?", id));
    }

    @Test
    void weightCountsPeriodOnlyWhenEveryPeriodIsAllDayWithoutTimes() throws Exception {
        // 30 is 10 for the pay entry, 10 for the region and 10 for a slotless ALL_DAY period. A
        // timed ALL_DAY, or ALL_DAY mixed with Monday, loses those 10, and a pay entry alone gives
        // 10.
        assertEquals(30, weights(addOk("all-day", ALL_DAY, "[\"WXPAY\"]", "[3]")));
        assertEquals(20, weights(addOk("all-day-timed",
                "[{\"weeks\":\"ALL_DAY\",\"time\":[{\"startTime\":\"08:00\",\"endTime\":\"09:00\"}]}]", "[\"WXPAY\"]", "[3]")));
        assertEquals(20, weights(addOk("mixed",
                "[{\"weeks\":\"ALL_DAY\",\"time\":[]},{\"weeks\":\"MONDAY\",\"time\":[]}]", "[\"WXPAY\"]", "[3]")));
        assertEquals(10, weights(addOk("pay-only", "[]", "[\"WXPAY\"]", "[]")));
    }

    @Test
    void addRejectsBadTimeDuplicateNameAndMissingPayEntrys() throws Exception {
        // 25:00 fails time parsing with 1000001, and the sum below shows that nothing was written
        // to any of the three tables.
        add("A", "[{\"weeks\":\"MONDAY\",\"time\":[{\"startTime\":\"08:00\",\"endTime\":\"25:00\"}]}]", TWO_PAY, "[2]")
                .andExpect(jsonPath("$.code").value("1000001"))
                .andExpect(jsonPath("$.msg").value("时间格式有误"));
        assertEquals(0, count("SELECT COUNT(*) FROM advertising_tactics")
                + count("SELECT COUNT(*) FROM advertising_tactics_type")
                + count("SELECT COUNT(*) FROM advertising_tactics_content"));

        addOk("A", MONDAY, TWO_PAY, "[2]");
        // Reusing the name A fails with 1000004 even with different rules, and a null pay-entry
        // list fails validation with 000001.
        add("A", ALL_DAY, TWO_PAY, "[3]").andExpect(jsonPath("$.code").value("1000004"));
        add("B", MONDAY, null, "[2]")
                .andExpect(jsonPath("$.code").value("000001"))
                .andExpect(jsonPath("$.msg").value("支付入口不能为空"));
        // Only the first A was stored.
        assertEquals(1, count("SELECT COUNT(*) FROM advertising_tactics"));
    }

    @Test
    void listSummarisesLiveTacticsWithServeStatus() throws Exception {
        long a = addOk("A", MONDAY, TWO_PAY, "[2,5]");
        addOk("B", ALL_DAY, "[\"WXPAY\"]", "[3]");
        long c = addOk("C", ALL_DAY, "[\"WXPAY\"]", "[3]");
        // C is flagged deleted directly in the table, so the list must leave it out and report a
        // total of 2.
        jdbcTemplate.update("UPDATE advertising_tactics SET `delete` = 1 WHERE id = ?", c);
        startServe(a);
        // Newest comes first: unused B has status 1, while A, behind a running serve, has 0.
        // Regions show a province with its chosen city after a colon and other provinces after
        // commas; pay entries, weekday and slots come back as display text joined with 、.
        mockMvc.perform(post("/advertising-tactics/list").session(session)
                        .contentType(MediaType.APPLICATION_JSON).content(PAGE))
                .andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.advertisingTacticsList[0].name").value("B"))
                .andExpect(jsonPath("$.data.advertisingTacticsList[0].status").value(1))
                .andExpect(jsonPath("$.data.advertisingTacticsList[0].regions").value("广东省"))
                .andExpect(jsonPath("$.data.advertisingTacticsList[1].advertisingTacticsId").value(a))
                .andExpect(jsonPath("$.data.advertisingTacticsList[1].status").value(0))
                .andExpect(jsonPath("$.data.advertisingTacticsList[1].regions").value("广东省:广州市,北京市"))
                .andExpect(jsonPath("$.data.advertisingTacticsList[1].payEntrys").value("微信、支付宝"))
                .andExpect(jsonPath("$.data.advertisingTacticsList[1].weeks").value("周一"))
                .andExpect(jsonPath("$.data.advertisingTacticsList[1].periodTimes").value("08:00-12:00、14:00-18:00"));
    }

    @Test
    void infoResolvesPeriodPayEntriesAndRegionsUnderProvinces() throws Exception {
        // Regions 5 and 6 are grouped under their province 3, while province 2, chosen by itself,
        // comes back with no children; periodTime is answered as one object.
        long a = addOk("A", MONDAY, TWO_PAY, "[2,5,6]");
        mockMvc.perform(get("/advertising-tactics/info").param("advertisingTacticsId", String.valueOf(a)).session(session))
                .andExpect(jsonPath("$.data.name").value("A"))
                .andExpect(jsonPath("$.data.periodTime.weeks").value("周一"))
                .andExpect(jsonPath("$.data.periodTime.time[1].startTime").value("14:00"))
                .andExpect(jsonPath("$.data.periodTime.time[1].endTime").value("18:00"))
                .andExpect(jsonPath("$.data.payEntrys[1]").value("支付宝"))
                .andExpect(jsonPath("$.data.regions", hasSize(2)))
                .andExpect(jsonPath("$.data.regions[0].name").value("北京市"))
                .andExpect(jsonPath("$.data.regions[0].children", hasSize(0)))
                .andExpect(jsonPath("$.data.regions[1].id").value(3))
                .andExpect(jsonPath("$.data.regions[1].name").value("广东省"))
                .andExpect(jsonPath("$.data.regions[1].children[0].name").value("广州市"))
                .andExpect(jsonPath("$.data.regions[1].children[1].id").value(6));
        // Without an id, validation answers 000001.
        mockMvc.perform(get("/advertising-tactics/info").session(session))
                .andExpect(jsonPath("$.code").value("000001"))
                .andExpect(jsonPath("$.msg").value("广告策略id不能为空"));
    }

    @Test
    void deleteFlagsUnusedTacticsAndRefusesUnknownOrStarted() throws Exception {
        long a = addOk("A", MONDAY, TWO_PAY, "[2]");
        long b = addOk("B", MONDAY, TWO_PAY, "[2]");
        startServe(a);
        // An unused tactics is deleted by flag: the row stays, with `delete` set to 1.
        mockMvc.perform(get("/advertising-tactics/delete").param("advertisingTacticsId", String.valueOf(b)).session(session))
                .andExpect(jsonPath("$.code").value("000000"));
        assertEquals(1, count("SELECT `delete` FROM advertising_tactics WHERE id = ?", b));
        // A tactics behind a running serve is refused with 1000003, and an unknown id reports not
        // found.
        mockMvc.perform(get("/advertising-tactics/delete").param("advertisingTacticsId", String.valueOf(a)).session(session))
                .andExpect(jsonPath("$.code").value("1000003"))
                .andExpect(jsonPath("$.msg").value("策略正在被使用，无法删除"));
        mockMvc.perform(get("/advertising-tactics/delete").param("advertisingTacticsId", String.valueOf(b + 100)).session(session))
                .andExpect(jsonPath("$.msg").value("策略不存在"));
        // The name list skips the flagged B and holds only A.
        mockMvc.perform(post("/advertising-tactics/tactics-name-list").session(session)
                        .contentType(MediaType.APPLICATION_JSON).content(PAGE))
                .andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.data[0].advertisingTacticsId").value(a))
                .andExpect(jsonPath("$.data.data[0].name").value("A"));
    }
}
