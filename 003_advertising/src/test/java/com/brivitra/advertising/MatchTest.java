/*
 * Drives the advert-matching endpoint end to end. Each test builds adverts, tactics and approved
 * serves through the service's own endpoints with serve. It then asks
 * /advertising/match-the-tactics for a pay entry and region code and reads back, through match,
 * either the advert name shown in the page or the redirect target. The assertions pin down which
 * serve is chosen: the region falls back to the region above and then to region 1, a listed pay
 * entry or WAIT is required, a period must cover today and the current time, and higher weight
 * beats a newer serve. Each show is also counted into the statistics tables, which are checked
 * with plain SQL.
 */
package com.brivitra.advertising;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletResponse;

import static org.hamcrest.Matchers.containsString;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.MediaType.APPLICATION_JSON;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

/** Choosing the advert for a payment: /advertising/match-the-tactics, its rules and statistics. */
class MatchTest extends ServiceTestSupport {

    /**
     * Where the endpoint redirects when no serve matches: the success page carrying the orderId 9
     * that every request here sends.
     */
    private static final String MISMATCH = "http://localhost:8080/pay/success?orderId=9";
    /**
     * Upper-case day name, the form the tactics' weeks field takes; it is computed once, when the
     * class loads.
     */
    private static final String TODAY = LocalDate.now().getDayOfWeek().name();

    @Test
    void matchShowsEachServesOwnAdvertAndCountsShows() throws Exception {
        // Regions 5, 2 and 6 are the ones reached by codes 440100, 110000 and 440300 in the
        // assertions below. c has no image, so matching it redirects to its link instead of
        // rendering a page.
        long a = serve("a", true, "", "\"WXPAY\"", "5");
        serve("b", true, "{\"weeks\":\"ALL_DAY\",\"time\":[{\"startTime\":\"00:00\"}]}", "\"ALIPAY\"", "2");
        serve("c", false, "", "", "6");

        // First show of a: payEntry 0 selects the WXPAY serve, and the default template renders
        // the advert's link and its image under /files/.
        mockMvc.perform(get("/advertising/match-the-tactics?payEntry=0&regionCoding=440100&orderId=9"))
                .andExpect(view().name("advertising/default-template"))
                .andExpect(content().string(containsString("href=\"http://a.example\"")))
                .andExpect(content().string(containsString("src=\"http://localhost:8080/files/a.png\"")));
        assertEquals("b", match("1", "110000"));
        assertEquals("http://c.example", match("1", "440300"));
        // Code 440100 with payEntry 1 reaches only a, whose tactics list WXPAY alone, so nothing
        // matches; the next line is a's second show.
        assertEquals(MISMATCH, match("1", "440100"));
        assertEquals("a", match("0", "440100"));

        // a was shown twice, once rendered directly and once through match, so the list reports a
        // count of 2 for it.
        mockMvc.perform(post("/advertising-serve/list").session(session).contentType(APPLICATION_JSON)
                        .content("{\"page\":{\"currentPage\":1,\"pageSize\":10}}"))
                .andExpect(jsonPath("$.data.serveList[?(@.advertisingServeId==" + a + ")].advertisingCount").value(2));
        // One record per show in id order, holding MockMvc's default remote address and the pay
        // entry stored by its name.
        assertEquals("127.0.0.1 WXPAY,127.0.0.1 WXPAY", jdbcTemplate.queryForObject("SELECT GROUP_CONCAT(ip, ' ', pay_entry "
                + "ORDER BY id) FROM advertising_satistics_record WHERE advertising_serve_id = ?", String.class, a));
        assertEquals(2, jdbcTemplate.queryForObject("SELECT show_times FROM advertising_satistics_record_report "
                + "WHERE advertising_serve_id = ?", Integer.class, a));
    }

    @Test
    void testPageRendersTheFixedPosterAndLinksItsServedCss() throws Exception {
        mockMvc.perform(get("/advertising/test"))
                .andExpect(content().string(containsString("href=\"http://www.baidu.com\"")))
                .andExpect(content().string(containsString("ChMkJlrdkH-IH-bdAARzHClf5oMAAn0xQGdPvYABHM0558.jpg")))
                .andExpect(content().string(containsString("href=\"/default-template.css\"")));
        mockMvc.perform(get("/default-template.css")).andExpect(content().string(containsString(".poster")));
    }

    @Test
    void regionFallsBackToTheRegionAboveThenToAllRegions() throws Exception {
        serve("x", true, "", "", "5");
        // Code 440106 reaches x, whose region 5 is the one 440100 reaches, through the region
        // above; 440305 has no such parent among the serves yet.
        assertEquals("x", match("0", "440106"));
        assertEquals(MISMATCH, match("0", "440305"));
        serve("y", true, "", "", "1");
        // Region 1 catches codes that no other serve covers, yet the last assertion shows that x's
        // nearer region still beats the newer y.
        assertEquals("y", match("0", "440305"));
        assertEquals("y", match("0", "999999"));
        assertEquals("x", match("0", "440106"));
    }

    @Test
    void payEntryMustBeListedOrWait() throws Exception {
        serve("p", true, "", "\"ALIPAY\"", "1");
        serve("w", true, "", "\"WAIT\"", "2");
        // payEntry 1 gets the ALIPAY serve p; payEntry 3 with code 110000 gets w, because its WAIT
        // entry accepts that pay entry while p's ALIPAY does not.
        assertEquals("p", match("1", "440000"));
        assertEquals(MISMATCH, match("0", "440000"));
        assertEquals("w", match("3", "110000"));
    }

    @Test
    void periodNeedsTodayOrAllDayAndTheTimeWithinItsBounds() throws Exception {
        String tomorrow = LocalDate.now().plusDays(1).getDayOfWeek().name();
        // d runs only tomorrow, e's slots start at 23:59 or end at 00:00, and f runs from midnight
        // on; each region code below reaches exactly one of these serves.
        serve("d", true, "{\"weeks\":\"" + tomorrow + "\",\"time\":[{}]}", "", "5");
        serve("e", true, "{\"weeks\":\"" + TODAY + "\",\"time\":[{\"startTime\":\"23:59\"},{\"endTime\":\"00:00\"}]}", "", "6");
        serve("f", true, "{\"weeks\":\"" + TODAY + "\",\"time\":[{\"startTime\":\"00:00\"}]}", "", "2");
        assertEquals(MISMATCH, match("0", "440100"));
        assertEquals(MISMATCH, match("0", "440300"));
        assertEquals("f", match("0", "110000"));
    }

    @Test
    void highestWeightWinsOverNewerServe() throws Exception {
        serve("h", true, "", "\"WAIT\"", "1");
        serve("l", true, "", "", "1");
        // Both serves cover region 1, and h's WAIT accepts payEntry 0. h's tactics list a pay
        // entry, which adds weight, so h wins over the later l.
        assertEquals("h", match("0", "000000"));
    }

    /** Makes an advert (image "name.png" when image, link "http://name.example"), its tactics and a serve
     *  running from today, approved; returns the serve id. */
    private long serve(String name, boolean image, String periods, String payEntrys, String regions) throws Exception {
        // Each add is followed by MAX(id) lookups, which rely on the newest row having the largest
        // id in tables that are emptied before each test.
        call("/advertising/add", "{\"name\":\"" + name + "\",\"advertisingUrl\":\"http://" + name + ".example\","
                + "\"imageUrl\":\"" + (image ? name + ".png" : "") + "\"}");
        call("/advertising-tactics/add", "{\"name\":\"" + name + "\",\"periodTime\":[" + periods + "],"
                + "\"payEntrys\":[" + payEntrys + "],\"regionId\":[" + regions + "]}");
        call("/advertising-serve/add", "{\"advertisingTacticsId\":" + maxId("advertising_tactics") + ",\"advertisingId\":"
                + maxId("advertising") + ",\"name\":\"" + name + "\",\"serveStartTime\":\"" + LocalDate.now() + "\"}");
        long id = maxId("advertising_serve");
        // Serves are added not started; approval makes the serve running (status 0), the state
        // these tests match against.
        approveServe(id);
        return id;
    }

    private void call(String url, String body) throws Exception {
        // Every setup step must answer the success code 000000, so a rejected step fails the test
        // here rather than later, in a match.
        mockMvc.perform(post(url).session(session).contentType(APPLICATION_JSON).content(body))
                .andExpect(jsonPath("$.code").value("000000"));
    }

    private long maxId(String table) {
        return jdbcTemplate.queryForObject("SELECT MAX(id) FROM " + table, Long.class);
    }

    /** The name of the advert whose image the page shows, else where the answer redirects. */
    private String match(String payEntry, String regionCoding) throws Exception {
        MockHttpServletResponse response = mockMvc.perform(get("/advertising/match-the-tactics?payEntry=" + payEntry
                + "&regionCoding=" + regionCoding + "&orderId=9")).andReturn().getResponse();
        // A redirect means no page was rendered. Otherwise the DOTALL regex keeps only the word
        // before .png under /files/, and a body without such an image comes back whole.
        return response.getRedirectedUrl() != null ? response.getRedirectedUrl()
                : response.getContentAsString().replaceAll("(?s).*/files/(\\w+)\\.png.*", "$1");
    }
}
