/*
 * Tests the pcp-physical-tray endpoints against item-extend-1000.sql: adding, reading, paging,
 * modifying, removing and upserting tray counts. call sends any method with a JSON body and
 * requires resultCode "0". page posts for the first page of ten with the given filter members
 * spliced into the body. The class-level transaction rolls back each test's writes.
 */
package com.yx.tcbj.center;

import com.jayway.jsonpath.JsonPath;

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

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/** 实物托盘：IPcpPhysicalTrayApi 与 IPcpPhysicalTrayQueryApi */
@SpringBootTest
@AutoConfigureMockMvc
@Transactional
@Sql("/sql/item-extend-1000.sql")
class PcpPhysicalTrayApiTest {
    @Autowired
    MockMvc mvc;

    ResultActions call(MockHttpServletRequestBuilder req, String body) throws Exception {
        return mvc.perform(req.contentType(MediaType.APPLICATION_JSON).content(body)).andExpect(jsonPath("$.resultCode").value("0"));
    }

    ResultActions page(String filter) throws Exception {
        // filter must be one or more complete JSON members with no surrounding braces, for example
        // "itemId":1001.
        return call(post("/v1/pcp-physical-tray/query/page"), "{\"pageNum\":1,\"pageSize\":10," + filter + "}");
    }

    @Test
    void addReadBackAndPage() throws Exception {
        // The new id from $.data is reused for the GET and compared, as a Long, with the only row
        // on the WH7 page.
        String id = JsonPath.read(call(post("/v1/pcp-physical-tray"), "{\"physicalWarehouseCode\":\"WH7\",\"itemId\":1002,\"trayNum\":3}")
                .andReturn().getResponse().getContentAsString(), "$.data").toString();
        call(get("/v1/pcp-physical-tray/query/" + id), "").andExpect(jsonPath("$.data.physicalWarehouseCode").value("WH7"))
                .andExpect(jsonPath("$.data.trayNum").value(3));
        page("\"physicalWarehouseCode\":\"WH7\"").andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.list[0].id").value(Long.valueOf(id)));
    }

    @Test
    void modifyKeepsUnsetFieldsAndRemoveHidesRows() throws Exception {
        // Only trayNum is sent, and the read-back still shows warehouse WH1, so fields left unset
        // keep their values.
        call(put("/v1/pcp-physical-tray"), "{\"id\":1501,\"trayNum\":7}");
        call(get("/v1/pcp-physical-tray/query/1501"), "").andExpect(jsonPath("$.data.trayNum").value(7))
                .andExpect(jsonPath("$.data.physicalWarehouseCode").value("WH1"));
        // Deleting 1501 and 1502 through a comma list leaves item 1001 with no rows on the page.
        call(delete("/v1/pcp-physical-tray/1501,1502"), "");
        page("\"itemId\":1001").andExpect(jsonPath("$.data.total").value(0));
    }

    @Test
    void updateTrayNumModifiesByWarehouseAndItemElseAdds() throws Exception {
        // WH2 with item 1001 is set to 9, and item 1002 in WH2 gets 1. The page then holds two WH2
        // rows, with tray counts 9 and 1.
        call(put("/v1/pcp-physical-tray/tray-num"), "{\"physicalWarehouseCode\":\"WH2\",\"itemId\":1001,\"trayNum\":9}");
        call(put("/v1/pcp-physical-tray/tray-num"), "{\"physicalWarehouseCode\":\"WH2\",\"itemId\":1002,\"trayNum\":1}");
        page("\"physicalWarehouseCode\":\"WH2\"").andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.list[*].trayNum", containsInAnyOrder(9, 1)));
    }
}
