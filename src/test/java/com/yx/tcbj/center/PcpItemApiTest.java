/*
 * Exercises the pcp-item write and query endpoints against item-extend-1000.sql. It records
 * messages delivered to a processor registered under "wms" with tag ITEM_STOCK_SYNC_TAG. That
 * processor fills the static WMS list, which is cleared before each test, so assertions see only
 * the current test's messages. call sends any method with a JSON body and no resultCode check, and
 * q posts to /v1/pcp-item/query/ paths, so both data and refusal messages can be asserted. The
 * class-level transaction rolls back each test's writes.
 */
package com.yx.tcbj.center;

import com.dtyunxi.cube.plugin.mq.impl.CommonsMqHelper;
import com.dtyunxi.huieryun.mq.api.IMessageProcessor;
import com.dtyunxi.huieryun.mq.vo.MessageResponse;
import com.dtyunxi.tcbj.center.openapi.common.wms.request.WmsStockReqDto;
import com.jayway.jsonpath.JsonPath;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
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

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/** PCP 商品：IPcpItemApi 与 IPcpItemQueryApi */
@SpringBootTest
@AutoConfigureMockMvc
@Transactional
@Sql("/sql/item-extend-1000.sql")
class PcpItemApiTest {
    /**
     * CopyOnWriteArrayList lets the static processor append while the test thread reads.
     */
    static final List<WmsStockReqDto> WMS = new CopyOnWriteArrayList<>();
    @Autowired
    MockMvc mvc;

    @BeforeAll
    static void listen() {
        // Every received message is kept and acknowledged with SUCCESS.
        CommonsMqHelper.addSingleProcessor("wms", "test", "ITEM_STOCK_SYNC_TAG",
                (IMessageProcessor<WmsStockReqDto>) m -> { WMS.add(m); return MessageResponse.SUCCESS; });
    }

    @BeforeEach
    void clear() {
        WMS.clear();
    }

    ResultActions call(MockHttpServletRequestBuilder req, String body) throws Exception {
        // No resultCode check, so refusals can be inspected through resultMsg.
        return mvc.perform(req.contentType(MediaType.APPLICATION_JSON).content(body));
    }

    ResultActions q(String path, String body) throws Exception {
        return call(post("/v1/pcp-item/query/" + path), body);
    }

    @Test
    void addInsertsAndSendsWmsElseUpdatesAndRefusesBlankCode() throws Exception {
        // New code L1003 is inserted, and $.data, the new id, is read as a string for the
        // follow-up GET.
        String id = JsonPath.read(call(post("/v1/pcp-item"), "{\"code\":\"L1003\",\"itemDrug\":1}")
                .andReturn().getResponse().getContentAsString(), "$.data").toString();
        // The read-back includes name Zinc, which the request did not send. One message carries
        // item code L1003 and itemDrug 1.
        call(get("/v1/pcp-item/query/" + id), "").andExpect(jsonPath("$.data.itemCode").value("L1003"))
                .andExpect(jsonPath("$.data.name").value("Zinc"));
        assertThat(WMS).singleElement().satisfies(m -> assertThat(m.getItemCode() + m.getItemDrug()).isEqualTo("L10031"));
        // Existing code L1001 updates row 1101 instead and returns its id.
        call(post("/v1/pcp-item"), "{\"code\":\"L1001\",\"specification\":\"300g\"}").andExpect(jsonPath("$.data").value(1101));
        call(get("/v1/pcp-item/query/1101"), "").andExpect(jsonPath("$.data.specification").value("300g"));
        // An empty code is refused with 商品编码异常 (item code error).
        call(post("/v1/pcp-item"), "{\"code\":\"\"}").andExpect(jsonPath("$.resultMsg").value("商品编码异常"));
    }

    @Test
    void modifySetsExpiryAndProducerByLongCodeOnly() throws Exception {
        // Expiry 24 M and producer BYH are stored from the longCode request. The second request,
        // keyed by code, leaves cfproducers as BYH rather than X.
        call(put("/v1/pcp-item"), "{\"longCode\":\"L1001\",\"expirationDate\":24,\"expirationUnit\":\"M\",\"cfproducers\":\"BYH\"}");
        call(put("/v1/pcp-item"), "{\"code\":\"L1001\",\"cfproducers\":\"X\"}");
        call(get("/v1/pcp-item/query/1101"), "").andExpect(jsonPath("$.data.expirationDate").value(24))
                .andExpect(jsonPath("$.data.expirationUnit").value("M")).andExpect(jsonPath("$.data.cfproducers").value("BYH"));
    }

    @Test
    void removeAndPushWmsOfLiveRows() throws Exception {
        // Pushing two long codes sends one message per row, with specs 100g and 50g in any order.
        call(post("/v1/pcp-item/push-wms"), "[\"L1001\",\"L1002\"]");
        assertThat(WMS).extracting(WmsStockReqDto::getSpecification).containsExactlyInAnyOrder("100g", "50g");
        call(delete("/v1/pcp-item/1101"), "");
        // After row 1101 is deleted, the code query still answers for C1001 but without a
        // specification.
        q("by-item-codes", "[\"C1001\"]").andExpect(jsonPath("$.data[0].specification").doesNotExist());
    }

    @Test
    void queryByIdMergesItemAndPrimaryKeyNeedsPositiveId() throws Exception {
        // The primary-key lookup returns item fields, name Vitamin C and itemType 1, together with
        // the extend spec 100g.
        call(get("/v1/pcp-item/query/primary-key/1101"), "").andExpect(jsonPath("$.data.name").value("Vitamin C"))
                .andExpect(jsonPath("$.data.itemType").value(1)).andExpect(jsonPath("$.data.specification").value("100g"));
        // Id 0 is refused with id不能为空 (id must not be empty), the same as a missing id.
        call(get("/v1/pcp-item/query/primary-key/0"), "").andExpect(jsonPath("$.resultMsg").value("id不能为空"));
    }

    @Test
    void pagesJoinFilteredNewestFirst() throws Exception {
        // The fragment L100 matches two rows. With pageSize 1 the first listed is L1002, whose
        // itemStatus is 2.
        q("page-by-dto", "{\"longCode\":\"L100\",\"pageNum\":1,\"pageSize\":1}").andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.list[0].longCode").value("L1002")).andExpect(jsonPath("$.data.list[0].itemStatus").value(2));
        // Name fragment Vit plus drug flag 1 and status 1 narrow the result to row 1101 alone.
        q("page-by-condition", "{\"name\":\"Vit\",\"itemDrug\":1,\"itemStatus\":1,\"pageNum\":1,\"pageSize\":5}")
                .andExpect(jsonPath("$.data.list[0].id").value(1101)).andExpect(jsonPath("$.data.total").value(1));
        // A page number without pageSize is refused with 分页页数参数不能为空 (paging parameter must not be
        // empty).
        q("page-by-dto", "{\"pageNum\":1}").andExpect(jsonPath("$.resultMsg").value("分页页数参数不能为空"));
        // The filter travels as a request parameter; itemType 2 gives one row, Calcium.
        mvc.perform(get("/v1/pcp-item/query/page").param("filter", "{\"itemType\":2}").param("pageNum", "1").param("pageSize", "5"))
                .andExpect(jsonPath("$.data.total").value(1)).andExpect(jsonPath("$.data.list[0].name").value("Calcium"));
        // The unpaged list returns both L100 matches with 100g second, the same order as the paged
        // query.
        q("list", "{\"longCode\":\"L100\"}").andExpect(jsonPath("$.data.length()").value(2))
                .andExpect(jsonPath("$.data[1].specification").value("100g"));
    }

    @Test
    void queriesByCodesMergeExtendAndRefuseEmptyList() throws Exception {
        // Codes C1001 and C1003 give spec 100g for the first and name Zinc for the second.
        q("by-item-codes", "[\"C1001\",\"C1003\"]").andExpect(jsonPath("$.data[0].specification").value("100g"))
                .andExpect(jsonPath("$.data[1].name").value("Zinc"));
        // Long code L1001 answers itemId 1001 with extend id 1101, and L1002 gives exactly id
        // 1102.
        q("by-item-long-codes", "[\"L1001\"]").andExpect(jsonPath("$.data[0].itemId").value(1001))
                .andExpect(jsonPath("$.data[0].id").value(1101));
        q("by-item-long-codes", "[\"L1002\"]").andExpect(jsonPath("$.data[*].id", contains(1102)));
        // Both code queries refuse an empty array with 商品编码集合不能为空 (item code list must not be
        // empty).
        q("by-item-codes", "[]").andExpect(jsonPath("$.resultMsg").value("商品编码集合不能为空"));
        q("by-item-long-codes", "[]").andExpect(jsonPath("$.resultMsg").value("商品编码集合不能为空"));
    }
}
