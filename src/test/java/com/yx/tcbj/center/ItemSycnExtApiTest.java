/*
 * Checks the item-sycn-ext write endpoints against item-auth-4000.sql by sending requests, then
 * reading tables back with JdbcTemplate inside the same rolled-back test transaction. call picks
 * PUT or POST, prefixes /v1/item-sycn-ext/ and requires resultCode "0". str runs a one-value query
 * and returns it as a string, usually a group_concat of the affected rows. The tests cover
 * attribute updates by long code, price rows, item authorisation with its rules, and property
 * values.
 */
package com.yx.tcbj.center;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.transaction.annotation.Transactional;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

@SpringBootTest
@AutoConfigureMockMvc
@Transactional
@Sql("/sql/item-auth-4000.sql")
class ItemSycnExtApiTest {
    @Autowired
    MockMvc mvc;
    /**
     * Uses the test's transaction, so it reads back writes the endpoints made in that transaction
     * before rollback.
     */
    @Autowired
    JdbcTemplate jdbc;

    ResultActions call(boolean isPut, String path, String body) throws Exception {
        String url = "/v1/item-sycn-ext/" + path;
        return mvc.perform((isPut ? put(url) : post(url)).contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(jsonPath("$.resultCode").value("0"));
    }

    String str(String sql) {
        // queryForObject expects exactly one row, which each aggregate query returns.
        return jdbc.queryForObject(sql, String.class);
    }

    @Test
    void updateItemSetsAttrsOfBizType2ItemAndAttrOfSkuWithThatCode() throws Exception {
        // Long code LC4001 sets attributes row 4002 to A while row 4006 keeps old. Of item 4001's
        // SKUs, the first by id gets attr S and the second keeps old. The empty array that follows
        // must still succeed.
        call(true, "item", "[{\"longCode\":\"LC4001\",\"attrs\":\"A\",\"skuAttrs\":\"S\"}]");
        call(true, "item", "[]");
        // 商品 4005 的长编码相同，但 bizType 为 1
        assertEquals("A,old", str("select group_concat(attrs order by id) from item_attributes where id in (4002, 4006)"));
        assertEquals("S,old", str("select group_concat(attr order by id) from item_sku where item_id = 4001"));
    }

    @Test
    void addPriceTypeStoresThePrices() throws Exception {
        // The price reads back as 12.5000, so the stored value has four decimals.
        call(false, "price-type", "[{\"itemId\":4001,\"skuId\":4003,\"shopId\":4040,\"priceType\":\"RETAIL\",\"price\":12.5}]");
        assertEquals("4001,4040,RETAIL,12.5000", str("select concat_ws(',', item_id, shop_id, price_type, price) from item_price where sku_id = 4003"));
    }

    @Test
    void updateOrInsertItemAuthFiltersCustomersAndUpsertsAuthsAndRules() throws Exception {
        // Shared start of sku-type auth rows with status 1; each entry appends targetType,
        // targetId and businessId.
        String a = "{\"businessType\":\"sku\",\"status\":1,\"targetType\":";
        // Five rows are sent: four customer targets, including 4998, plus shop target 4040. data
        // true reports success.
        call(false, "item-auth", "[" + a + "1,\"targetId\":4010,\"businessId\":4003}," + a + "1,\"targetId\":4011,\"businessId\":4003},"
                + a + "1,\"targetId\":4012,\"businessId\":4004}," + a + "1,\"targetId\":4998,\"businessId\":4003},"
                + a + "2,\"targetId\":4040,\"businessId\":4003}]").andExpect(jsonPath("$.data").value(true));
        // 4010/4012：渠道有配置，4998：无此客户；店铺行 4050 为更新而非新增
        assertEquals("4011:1", str("select group_concat(target_id || ':' || status) from item_auth where target_id in (4010, 4011, 4012, 4998)"));
        assertEquals("4050:1", str("select group_concat(id || ':' || status) from item_auth where target_type = 2 and business_id = 4003"));
        // 4010 的规则 4060 被修改，4012 的规则被新增，4011 无规则（无配置）
        assertEquals("4010:C4010:4030:1,4012:C4012:4030:1", str("select group_concat(customer_id || ':' || customer_code || ':' || organization_id "
                + "|| ':' || auth_type order by customer_id) from auth_item_rule where customer_id between 4010 and 4012"));
        // Rule 4060's auth_item_json is rewritten as a one-element array naming customer, item and
        // SKU. Its skuCode is LC4001 for SKU 4003.
        assertEquals("[{\"customerId\":4010,\"itemCode\":\"I4001\",\"itemId\":4001,\"itemName\":\"Item4001\",\"skuCode\":\"LC4001\",\"skuId\":4003}]",
                str("select auth_item_json from auth_item_rule where id = 4060"));
        // The new rule for customer 4012 lists SKU 4004 by code SK4004.
        assertEquals("1", str("select count(*) from auth_item_rule where customer_id = 4012 and auth_item_json like '%\"skuCode\":\"SK4004\"%'"));
        // An empty list still answers resultCode 0, but with data false.
        call(false, "item-auth", "[]").andExpect(jsonPath("$.data").value(false));
    }

    @Test
    void addProValueSkipsExistingAndIncomplete() throws Exception {
        // Red and Blue are posted for prop name 4071, and Green without propNameId. Afterwards
        // each of Blue and Red appears once and Green is not stored.
        for (String b : new String[]{"{\"propNameId\":4071,\"name\":\"Red\"}", "{\"propNameId\":4071,\"name\":\"Blue\"}", "{\"name\":\"Green\"}"}) {
            call(false, "prop-value", b);
        }
        assertEquals("Blue,Red", str("select group_concat(name order by name) from prop_value where prop_name_id = 4071 or name = 'Green'"));
    }
}
