package com.brivitra.advertising;

import org.junit.jupiter.api.Test;

import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

class ServiceStartTest extends ServiceTestSupport {

    @Test
    void guardedCallWithoutSessionAnswersLoginError() throws Exception {
        mockMvc.perform(get("/advertising-region/province"))
                .andExpect(jsonPath("$.code").value("000006"))
                .andExpect(jsonPath("$.msg").value("获取信息失败，请重新登录"));
    }

    @Test
    void testPageRendersDefaultTemplate() throws Exception {
        mockMvc.perform(get("/advertising/test"))
                .andExpect(view().name("advertising/default-template"))
                .andExpect(content().string(containsString("href=\"http://www.baidu.com\"")))
                .andExpect(content().string(containsString("ChMkJlrdkH-IH-bdAARzHClf5oMAAn0xQGdPvYABHM0558.jpg")));
    }
}
