/*
 * Checks the read endpoints under /v1/seller-sku-price/query against the seeded rows with
 * JSON-path assertions. Each test runs in a transaction that is rolled back afterwards.
 */
package com.yx.tcbj.center;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.transaction.annotation.Transactional;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

@SpringBootTest
@AutoConfigureMockMvc
@Transactional
@Sql("/sql/seller-sku-price.sql")
class SellerSkuPriceQueryApiTest {
    static final String P = "/v1/seller-sku-price/query";
    @Autowired
    MockMvc mvc;

    @Test
    void queryByIdAndPrice() throws Exception {
        mvc.perform(get(P + "/2010")).andExpect(jsonPath("$.data.customerId").value(2003)).andExpect(jsonPath("$.data.supplyPrice").value(10));
        mvc.perform(get(P + "/price").param("sellerId", "2005").param("skuId", "2007")).andExpect(jsonPath("$.data").value(9));
        // A seller and SKU with no price still answer resultCode "0", with data left out of the
        // body instead of an error.
        mvc.perform(get(P + "/price").param("sellerId", "2005").param("skuId", "2009")).andExpect(jsonPath("$.resultCode").value("0"))
                .andExpect(jsonPath("$.data").doesNotExist());
    }

    @Test
    void queryByPage() throws Exception {
        // The filter goes as a JSON string parameter. With two matching rows and a page size of 1,
        // page 2 holds only row 2011, so pages count from 1.
        mvc.perform(get(P + "/page").param("filter", "{\"itemId\":2006}").param("pageNum", "2").param("pageSize", "1"))
                .andExpect(jsonPath("$.data.total").value(2)).andExpect(jsonPath("$.data.pageNum").value(2))
                .andExpect(jsonPath("$.data.list[*].id", contains(2011)));
    }

    @Test
    void queryList() throws Exception {
        // contains requires exactly these ids in this order, so 2011 must be the only row for item
        // 2006 among customers 2002 and 2003 and seller 2005.
        mvc.perform(post(P + "/list").contentType(MediaType.APPLICATION_JSON).content("{\"itemId\":2006,\"customerIdList\":[2002,2003],\"sellerIdList\":[2005]}"))
                .andExpect(jsonPath("$.data[*].id", contains(2011)));
    }
}
