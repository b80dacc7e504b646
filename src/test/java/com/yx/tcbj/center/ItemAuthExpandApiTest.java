/*
 * Spring Boot integration tests that post JSON to the item-auth-expand endpoints through MockMvc,
 * then check the response and either the database or the rule index. They cover the batch customer
 * authorization, its required-field checks, and the full sync of rules into the index exposed by
 * AuthItemRuleServiceImpl. In the batch case, one target gets item_auth rows and the other gets an
 * auth_item_rule.
 */
package com.yx.tcbj.center;

import com.dtyunxi.yundt.cube.center.item.biz.b2b.service.impl.AuthItemRuleServiceImpl;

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
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

@SpringBootTest
@AutoConfigureMockMvc
class ItemAuthExpandApiTest {
    @Autowired
    MockMvc mvc;
    @Autowired
    JdbcTemplate jdbc;
    @Autowired
    AuthItemRuleServiceImpl ruleService;

    /**
     * Prefixes the path with /v1/item-auth-expand/, e.g. batch-customer-auth.
     */
    ResultActions call(String path, String body) throws Exception {
        return mvc.perform(post("/v1/item-auth-expand/" + path).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    @Test
    @Transactional
    @Sql("/sql/item-auth-4000.sql")
    void btachCustomerItemAuthCrossesTargetsWithSkus() throws Exception {
        // Two targets crossed with two SKUs make four pairs, but only target 4011's two pairs
        // appear in item_auth, each with status 1 and tenant 1.
        call("batch-customer-auth", "{\"targetType\":1,\"businessType\":\"sku\",\"targetIdList\":[4011,4012],\"businessIdList\":[4003,4004]}")
                .andExpect(jsonPath("$.resultCode").value("0"));
        // 4012 的渠道有配置：生成一条包含两个 SKU 的规则，而非授权记录
        assertEquals("4011:4003:1:1,4011:4004:1:1", jdbc.queryForObject("select group_concat(target_id || ':' || business_id || ':' || status "
                + "|| ':' || tenant_id order by business_id) from item_auth where target_id in (4011, 4012)", String.class));
        // The LIKE pattern requires both SKU codes, in that order, inside the one rule's JSON for
        // customer 4012.
        assertEquals(1, jdbc.queryForObject("select count(*) from auth_item_rule where customer_id = 4012 and auth_item_json "
                + "like '%\"skuCode\":\"LC4001\"%\"skuCode\":\"SK4004\"%'", Integer.class));
    }

    @Test
    void btachCustomerItemAuthNeedsEachPart() throws Exception {
        // Each case drops or empties exactly one field and expects the message naming it. The last
        // case shows that an empty businessIdList counts as missing.
        String[][] cases = {{"\"businessType\":\"sku\",\"targetIdList\":[4011],\"businessIdList\":[4003]", "必传参数[TargetType]为空"},
            {"\"targetType\":1,\"targetIdList\":[4011],\"businessIdList\":[4003]", "必传参数[BusinessType]为空"},
            {"\"targetType\":1,\"businessType\":\"sku\",\"businessIdList\":[4003]", "必传参数[TargetIdList]为空"},
            {"\"targetType\":1,\"businessType\":\"sku\",\"targetIdList\":[4011],\"businessIdList\":[]", "必传参数[BusinessIdList]为空"}};
        for (String[] c : cases) {
            call("batch-customer-auth", "{" + c[0] + "}").andExpect(jsonPath("$.resultMsg").value(c[1]));
        }
    }

    @Test
    @Sql("/sql/auth-rule-sync-4900.sql")
    void syncRuleToEsAllIndexesEveryRule() throws Exception {
        // Removing both ids first means the assertions can only see entries put there by this
        // sync.
        ruleService.getIndex().remove(4900L);
        ruleService.getIndex().remove(4901L);
        call("sync-rule-es-all", "{}").andExpect(jsonPath("$.resultCode").value("0"));
        // Indexing may finish after the response, so the test polls every 100 ms, up to 100 times
        // (about 10 seconds), waiting only for 4901. If it never appears, the assertions below
        // fail.
        for (int i = 0; i < 100 && !ruleService.getIndex().containsKey(4901L); i++) {
            Thread.sleep(100);
        }
        // Checks rule 4900's customer code and the first skuCode in its authItemJson array
        // together as C4910:LC4001.
        assertEquals("C4910:LC4001", ruleService.getIndex().get(4900L).getString("customerCode") + ":"
                + ruleService.getIndex().get(4900L).getJSONArray("authItemJson").getJSONObject(0).getString("skuCode"));
        assertEquals("C4911", ruleService.getIndex().get(4901L).getString("customerCode"));
    }
}
