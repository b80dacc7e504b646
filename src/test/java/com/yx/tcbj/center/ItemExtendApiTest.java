/*
 * Tests the item-extend write and query endpoints against item-extend-1000.sql. It also records
 * messages delivered to a processor registered under "wms" with tag ITEM_STOCK_SYNC_TAG, to check
 * which writes publish one. The processor is registered once per class and appends to the static
 * WMS list, which is emptied before every test, so each test sees only its own messages. Writes go
 * through add or call, reads through byId, and the refresh test inspects the index that
 * ItemShelfServiceImpl exposes through getIndex.
 */
package com.yx.tcbj.center;

import com.dtyunxi.cube.plugin.mq.impl.CommonsMqHelper;
import com.dtyunxi.huieryun.mq.api.IMessageProcessor;
import com.dtyunxi.huieryun.mq.vo.MessageResponse;
import com.dtyunxi.tcbj.center.openapi.common.wms.request.WmsStockReqDto;
import com.dtyunxi.yundt.cube.center.item.biz.base.service.impl.ItemShelfServiceImpl;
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
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/** 商品扩展行：IItemExtendApi 与 IItemExtendQueryApi */
@SpringBootTest
@AutoConfigureMockMvc
@Transactional
@Sql("/sql/item-extend-1000.sql")
class ItemExtendApiTest {
    static final List<WmsStockReqDto> WMS = new CopyOnWriteArrayList<>();
    @Autowired
    MockMvc mvc;
    /**
     * The concrete implementation is injected so the test can call getIndex on it.
     */
    @Autowired
    ItemShelfServiceImpl shelfIndex;

    @BeforeAll
    static void listen() {
        // Each received message is stored and acknowledged with SUCCESS.
        CommonsMqHelper.addSingleProcessor("wms", "test", "ITEM_STOCK_SYNC_TAG",
                (IMessageProcessor<WmsStockReqDto>) m -> { WMS.add(m); return MessageResponse.SUCCESS; });
    }

    @BeforeEach
    void clear() {
        // Without this reset, messages from an earlier test would break the singleElement and
        // hasSize checks.
        WMS.clear();
    }

    ResultActions call(MockHttpServletRequestBuilder req, String body) throws Exception {
        return mvc.perform(req.contentType(MediaType.APPLICATION_JSON).content(body));
    }

    String add(String body) throws Exception {
        // Posts a row and reads $.data from the raw body as a string: the id of the row that was
        // inserted or modified. It does not check resultCode.
        return JsonPath.read(call(post("/v1/item-extend"), body).andReturn().getResponse().getContentAsString(), "$.data").toString();
    }

    ResultActions byId(Object id) throws Exception {
        // GET with an empty JSON body; the id is appended to the path.
        return call(get("/v1/item-extend/query/" + id), "");
    }

    @Test
    void addInsertsNewCodeElseModifiesAndSendsWmsOnlyForKnownItem() throws Exception {
        // L1003 has no extend row yet, so this inserts one. The single message joins name Zinc,
        // long code L1003 and spec 1kg.
        String id = add("{\"itemCode\":\"L1003\",\"specifications\":\"1kg\"}");
        byId(id).andExpect(jsonPath("$.data.specification").value("1kg"));
        assertThat(WMS).singleElement().satisfies(m -> assertThat(m.getName() + m.getLongCode() + m.getSpecification()).isEqualTo("ZincL10031kg"));
        // A code matching no item publishes nothing, so the list still holds one message.
        add("{\"itemCode\":\"NOITEM\"}");
        assertThat(WMS).hasSize(1);
        // L1001 already has extend row 1101, so add modifies it and returns that id.
        // recommendPrice 9.9 is kept while the spec becomes 200g, and the second message carries
        // item code C1001.
        assertThat(add("{\"itemCode\":\"L1001\",\"specifications\":\"200g\"}")).isEqualTo("1101");
        byId(1101).andExpect(jsonPath("$.data.specification").value("200g")).andExpect(jsonPath("$.data.recommendPrice").value(9.9));
        assertThat(WMS).hasSize(2);
        assertThat(WMS.get(1).getCode()).isEqualTo("C1001");
    }

    @Test
    void modifyStoresSpecificationsAndSendsWms() throws Exception {
        // The response is not checked. The read-back shows spec 60g, producer TC and itemDrug 0,
        // and exactly one message whose producer and name join to TCCalcium.
        call(put("/v1/item-extend"), "{\"id\":1102,\"itemCode\":\"L1002\",\"specifications\":\"60g\",\"cfproducers\":\"TC\"}");
        byId(1102).andExpect(jsonPath("$.data.specification").value("60g")).andExpect(jsonPath("$.data.itemDrug").value(0))
                .andExpect(jsonPath("$.data.cfproducers").value("TC"));
        assertThat(WMS).singleElement().satisfies(m -> assertThat(m.getCfproducers() + m.getName()).isEqualTo("TCCalcium"));
    }

    @Test
    void modifyPriceUpdatesOrInsertsAndRefusesBlankCode() throws Exception {
        // An update by long code changes row 1101. For NEW1, which has no row, a new one is stored
        // and then found through the list query.
        call(put("/v1/item-extend/price"), "{\"itemCode\":\"L1001\",\"recommendPrice\":19.9}");
        byId(1101).andExpect(jsonPath("$.data.recommendPrice").value(19.9));
        call(put("/v1/item-extend/price"), "{\"itemCode\":\"NEW1\",\"recommendPrice\":1.5}");
        call(post("/v1/item-extend/query/list"), "{\"itemCode\":\"NEW1\"}").andExpect(jsonPath("$.data[0].recommendPrice").value(1.5));
        // A code of only a space is refused with 编码不能为空 (code must not be empty).
        call(put("/v1/item-extend/price"), "{\"itemCode\":\" \"}").andExpect(jsonPath("$.resultMsg").value("编码不能为空"));
    }

    @Test
    void removeAndQueriesSeeLiveRowsOnly() throws Exception {
        byId(1101).andExpect(jsonPath("$.data.itemCode").value("L1001"));
        // The match ignores order, so only the presence of 1101 and 1102 is tested.
        call(post("/v1/item-extend/query/list"), "{\"itemCodeList\":[\"L1001\",\"L1002\"]}")
                .andExpect(jsonPath("$.data[*].id", containsInAnyOrder(1101, 1102)));
        // The page endpoint takes the filter as a JSON string in a request parameter, not in the
        // body.
        mvc.perform(get("/v1/item-extend/query/page").param("filter", "{\"itemCode\":\"L1002\"}").param("pageNum", "1").param("pageSize", "5"))
                .andExpect(jsonPath("$.data.total").value(1)).andExpect(jsonPath("$.data.list[0].specification").value("50g"));
        // Ids are passed comma-separated in the path. Afterwards the list query finds neither row.
        call(delete("/v1/item-extend/1101,1102"), "").andExpect(jsonPath("$.resultCode").value("0"));
        call(post("/v1/item-extend/query/list"), "{\"itemCodeList\":[\"L1001\",\"L1002\"]}").andExpect(jsonPath("$.data.length()").value(0));
    }

    @Test
    void refreshIndexRebuildsShelvedItemsAndDropsOthers() throws Exception {
        // Refreshing items 1001 and 1002 leaves 1001 in the index, with its first shelf in shop
        // 1401, and removes 1002 from it.
        call(post("/v1/item-extend/refresh-index"), "[1001,1002]").andExpect(jsonPath("$.resultCode").value("0"));
        assertThat(shelfIndex.getIndex().get(1001L).getJSONArray("shelves").getJSONObject(0).getLong("shopId")).isEqualTo(1401L);
        assertThat(shelfIndex.getIndex()).doesNotContainKey(1002L);
    }
}
