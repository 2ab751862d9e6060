/*
 * Drives the advert endpoints through MockMvc with the logged-in session from ServiceTestSupport,
 * and checks both the JSON answers and the rows seen through jdbcTemplate. Adverts are created
 * through the add endpoint, while serves are inserted straight into advertising_serve to mark an
 * advert as in use. In these answers 000000 means success, 000001 a parameter error, and 1000004
 * covers both a duplicate name and a missing advert.
 */
package com.brivitra.advertising;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URI;

import javax.imageio.ImageIO;

import com.jayway.jsonpath.JsonPath;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.ResultActions;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/** Advert list, info, add, delete, name list and image upload. */
class AdvertisingTest extends ServiceTestSupport {

    /**
     * Posts a raw JSON body, so tests can also send bodies with fields left out.
     */
    private ResultActions add(String body) throws Exception {
        return mockMvc.perform(post("/advertising/add").session(session)
                .contentType(MediaType.APPLICATION_JSON).content(body));
    }

    /** Adds an advert through the controller and answers its id. */
    private long addAdvert(String name, String imageUrl) throws Exception {
        add("{\"name\":\"" + name + "\",\"advertisingUrl\":\"http://ad.example/" + name + "\",\"imageUrl\":\""
                + imageUrl + "\",\"explanation\":\"about " + name + "\"}").andExpect(jsonPath("$.code").value("000000"));
        // Reads the id back by name, which works because every advert added here has a distinct
        // name.
        return jdbcTemplate.queryForObject("SELECT id FROM advertising WHERE ad_name = ?", Long.class, name);
    }

    private void startServe(long advertisingId) {
        // Inserts a serve with status 0 directly, without the serve API, so the advert counts as
        // in use for the list and delete checks.
        jdbcTemplate.update("INSERT INTO advertising_serve (ad_serve_name, status, advertising_type, advertising_id)"
                + " VALUES ('serve', 0, 1, ?)", advertisingId);
    }

    private ResultActions call(String path, Object advertisingId) throws Exception {
        return mockMvc.perform(get(path).param("advertisingId", String.valueOf(advertisingId)).session(session));
    }

    @Test
    void addStoresAnOwnMediaAdvertWithItsLinks() throws Exception {
        long id = addAdvert("one", "one.png");
        // An advert added without a type is stored as type 1 with template 1.
        assertThat(jdbcTemplate.queryForMap("SELECT type, advertising_template_id FROM advertising WHERE id = ?", id))
                .containsEntry("type", 1).containsEntry("advertising_template_id", 1L);
        // Each link becomes its own advertising_content row keyed by content type; ordering by
        // type keeps the expected order stable.
        assertThat(jdbcTemplate.queryForList("SELECT CONCAT(ad_content_type, '=', ad_content) FROM advertising_content"
                + " WHERE advertising_id = ? ORDER BY ad_content_type", String.class, id))
                .containsExactly("IMAGE_REDIRECT_URL=http://ad.example/one", "IMAGE_URL=one.png");

        // A second add with the same name is rejected, and a body without a name fails validation
        // with 000001.
        add("{\"name\":\"one\",\"advertisingUrl\":\"u\",\"imageUrl\":\"i\"}")
                .andExpect(jsonPath("$.code").value("1000004")).andExpect(jsonPath("$.msg").value("名字已经存在"));
        add("{\"advertisingUrl\":\"u\",\"imageUrl\":\"i\"}")
                .andExpect(jsonPath("$.code").value("000001")).andExpect(jsonPath("$.msg").value("广告名称不能为空"));
        // Only the first add left a row, so neither rejected call wrote anything.
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM advertising", Integer.class)).isEqualTo(1);
    }

    @Test
    void listShowsLiveAdvertsNewestFirstWithServeStatus() throws Exception {
        long one = addAdvert("one", "one.png");
        long two = addAdvert("two", "two.png");
        long gone = addAdvert("gone", "gone.png");
        // Marks gone as logically deleted so the list must leave it out; delete is quoted because
        // it is an SQL keyword.
        jdbcTemplate.update("UPDATE advertising SET `delete` = 1 WHERE id = ?", gone);
        startServe(one);

        // Newest first puts two before one, and total 2 counts only the live adverts; status is 1
        // for two and 0 for one, the advert with the started serve.
        mockMvc.perform(post("/advertising/list").session(session).contentType(MediaType.APPLICATION_JSON)
                        .content("{\"page\":{\"currentPage\":1,\"pageSize\":10}}"))
                .andExpect(jsonPath("$.data.page.pageSize").value(10))
                .andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.advertisingList[*].advertisingId").value(contains((int) two, (int) one)))
                .andExpect(jsonPath("$.data.advertisingList[*].status").value(contains(1, 0)))
                .andExpect(jsonPath("$.data.advertisingList[1].name").value("one"))
                .andExpect(jsonPath("$.data.advertisingList[1].advertisingUrl").value("http://ad.example/one"))
                .andExpect(jsonPath("$.data.advertisingList[1].imageUrl").value("one.png"))
                .andExpect(jsonPath("$.data.advertisingList[1].type").value(1));
    }

    @Test
    void infoAnswersTheAdvertWithADownloadUrl() throws Exception {
        long id = addAdvert("one", "one.png");
        // The stored key one.png comes back as a download URL under the files access path.
        call("/advertising/info", id)
                .andExpect(jsonPath("$.data.name").value("one"))
                .andExpect(jsonPath("$.data.explanation").value("about one"))
                .andExpect(jsonPath("$.data.advertisingUrl").value("http://ad.example/one"))
                .andExpect(jsonPath("$.data.imageUrl").value("http://localhost:8080/files/one.png"));
        mockMvc.perform(get("/advertising/info").session(session))
                .andExpect(jsonPath("$.code").value("000001")).andExpect(jsonPath("$.msg").value("广告id不能为空"));
    }

    @Test
    void deleteRemovesAnUnusedAdvertOnly() throws Exception {
        long used = addAdvert("used", "u.png");
        long free = addAdvert("free", "f.png");
        startServe(used);

        // free has no serve, so it is deleted; used has a serve, so its delete is refused, and
        // free + 100 is expected to match no advert.
        call("/advertising/delete", free).andExpect(jsonPath("$.code").value("000000"));
        call("/advertising/delete", used).andExpect(jsonPath("$.msg").value("广告正在被使用，无法删除"));
        call("/advertising/delete", free + 100)
                .andExpect(jsonPath("$.code").value("1000004")).andExpect(jsonPath("$.msg").value("广告不存在"));
        // The name list then holds only used, which shows that free's delete took effect and the
        // refused one did not.
        mockMvc.perform(get("/advertising/advertising-name-list").session(session))
                .andExpect(jsonPath("$.data[*].advertisingId").value(contains((int) used)));
    }

    @Test
    void nameListSkipsTheFirstOffsetAdverts() throws Exception {
        long one = addAdvert("one", "one.png");
        long two = addAdvert("two", "two.png");
        long three = addAdvert("three", "three.png");
        mockMvc.perform(get("/advertising/advertising-name-list").session(session))
                .andExpect(jsonPath("$.data[*].advertisingId").value(contains((int) three, (int) two, (int) one)))
                .andExpect(jsonPath("$.data[2].name").value("one"))
                .andExpect(jsonPath("$.data[2].type").value(1));
        // offset 1 drops the newest entry, three, and leaves two and one in the same order.
        mockMvc.perform(get("/advertising/advertising-name-list").param("offset", "1").session(session))
                .andExpect(jsonPath("$.data[*].advertisingId").value(contains((int) two, (int) one)));
    }

    @Test
    void uploadedImageIsServedAtTheAdvertsDownloadUrl() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encodes a 2 by 2 black PNG in memory, so the upload carries a real image.
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        String answer = mockMvc.perform(multipart("/advertising/upload-file")
                        .file(new MockMultipartFile("file", "poster.png", "image/png", png.toByteArray())).session(session))
                .andExpect(jsonPath("$.code").value("000000"))
                .andReturn().getResponse().getContentAsString();
        // The upload answers a key in data.key, which becomes the advert's image.
        long id = addAdvert("poster", JsonPath.read(answer, "$.data.key"));

        String url = JsonPath.read(call("/advertising/info", id).andReturn().getResponse().getContentAsString(),
                "$.data.imageUrl");
        // Fetching only the path of the download URL, with no session, must return the uploaded
        // bytes unchanged through the WebConfig resource mapping.
        mockMvc.perform(get(URI.create(url).getPath())).andExpect(content().bytes(png.toByteArray()));

        // Bytes that are not an image are rejected with 100010, even though the file name and
        // content type say png.
        mockMvc.perform(multipart("/advertising/upload-file")
                        .file(new MockMultipartFile("file", "notes.png", "image/png", "not an image".getBytes())).session(session))
                .andExpect(jsonPath("$.code").value("100010"));
    }
}
