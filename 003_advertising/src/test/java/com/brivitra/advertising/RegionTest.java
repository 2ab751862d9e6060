/*
 * Checks the region lookups against the seeded region table: the province list returns the two
 * level-1 regions, and sub-region returns only the direct children of the given id.
 */
package com.brivitra.advertising;

import org.junit.jupiter.api.Test;

import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

class RegionTest extends ServiceTestSupport {

    @Test
    void provinceListsOnlyTheSeededProvinces() throws Exception {
        // The first entry is region 2 at level 1, followed by the other seeded province.
        mockMvc.perform(get("/advertising-region/province").session(session))
                .andExpect(jsonPath("$.code").value("000000"))
                .andExpect(jsonPath("$.data", hasSize(2)))
                .andExpect(jsonPath("$.data[0].regionId").value(2))
                .andExpect(jsonPath("$.data[0].name").value("北京市"))
                .andExpect(jsonPath("$.data[0].level").value(1))
                .andExpect(jsonPath("$.data[1].name").value("广东省"));
    }

    @Test
    void subRegionListsDirectChildrenOnly() throws Exception {
        // Region 3 has the children 5 and 6, both at level 2.
        mockMvc.perform(get("/advertising-region/sub-region").param("id", "3").session(session))
                .andExpect(jsonPath("$.data", hasSize(2)))
                .andExpect(jsonPath("$.data[0].regionId").value(5))
                .andExpect(jsonPath("$.data[0].name").value("广州市"))
                .andExpect(jsonPath("$.data[0].level").value(2))
                .andExpect(jsonPath("$.data[1].name").value("深圳市"));
        // An id without children still succeeds with an empty list, whereas a missing id fails
        // validation with code 000001 and the region-id-required message.
        mockMvc.perform(get("/advertising-region/sub-region").param("id", "9").session(session))
                .andExpect(jsonPath("$.code").value("000000"))
                .andExpect(jsonPath("$.data", hasSize(0)));
        mockMvc.perform(get("/advertising-region/sub-region").session(session))
                .andExpect(jsonPath("$.code").value("000001"))
                .andExpect(jsonPath("$.msg").value("地区id不能为空"));
    }
}
