/*
 * Integration tests for the item-auth-expand query endpoints, run against the 4000-range seed data
 * inside a transaction rolled back after each test. They check which SKU authorizations an
 * organization sees, and that the organization id may come from a request header or the body. They
 * also cover the error when neither supplies it, paging totals, and the directory path in each
 * row.
 */
package com.yx.tcbj.center;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.transaction.annotation.Transactional;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.empty;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

@SpringBootTest
@AutoConfigureMockMvc
@Transactional
@Sql("/sql/item-auth-4000.sql")
class ItemAuthExpandQueryApiTest {
    /**
     * Header name that carries the caller's organization id.
     */
    static final String ORG = "yes-req-cus-b2b-organizationId";
    @Autowired
    MockMvc mvc;

    ResultActions call(String path, String body, String orgHeader) throws Exception {
        MockHttpServletRequestBuilder rb = post("/v1/item-auth-expand/query/" + path).contentType(MediaType.APPLICATION_JSON).content(body);
        // A null orgHeader sends no header, so the body field and the missing-id error can be
        // tested.
        return mvc.perform(orgHeader == null ? rb : rb.header(ORG, orgHeader));
    }

    @Test
    void queryShellItemListGivesSkuAuthsOfTheOrgsShops() throws Exception {
        // 4052 以客户身份指向 id 4040：不计入
        call("shell-item-list", "{}", "4030").andExpect(jsonPath("$.data[*].id", contains(4050, 4051)))
                .andExpect(jsonPath("$.data[0].skuCode").value("LC4001")).andExpect(jsonPath("$.data[0].itemName").value("Item4001"));
        // Organization 4031 given only in the body is accepted and simply has no authorizations.
        call("shell-item-list", "{\"organizationId\":4031}", null).andExpect(jsonPath("$.data", empty()));
        call("shell-item-list", "{}", null).andExpect(jsonPath("$.resultMsg").value("请求头缺失组织ID[" + ORG + "]"));
    }

    @Test
    void queryItemAuthExtPagePagesWithDirPath() throws Exception {
        // pageSize 1 returns one of the two matching rows, id 4050, whose dirName is the directory
        // path Mid>Leaf.
        call("page", "{\"organizationId\":4030,\"pageNum\":1,\"pageSize\":1}", null).andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.list[*].id", contains(4050))).andExpect(jsonPath("$.data.list[0].dirName").value("Mid>Leaf"));
        // An empty result still reports the requested pageNum 2.
        call("page", "{\"pageNum\":2,\"pageSize\":5}", "4031").andExpect(jsonPath("$.data.total").value(0))
                .andExpect(jsonPath("$.data.pageNum").value(2));
        call("page", "{}", null).andExpect(jsonPath("$.resultMsg").value("请求头缺失组织ID[" + ORG + "]"));
    }
}
