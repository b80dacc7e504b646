/*
 * Drives the seller SKU price endpoints under /v1/seller-sku-price with MockMvc and checks their
 * effects by reading seller_sku_price and seller_sku_price_change_log directly through
 * JdbcTemplate. The seed script runs before each test inside that test's transaction, which Spring
 * rolls back afterwards, so every test starts from the same rows. Every call must answer HTTP 200,
 * so business failures are checked through the change-log text instead of status codes.
 */
package com.yx.tcbj.center;

import com.yx.tcbj.center.api.ISellerSkuPriceApi;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.transaction.annotation.Transactional;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

@SpringBootTest
@AutoConfigureMockMvc
@Transactional
@Sql("/sql/seller-sku-price.sql")
class SellerSkuPriceApiTest {
    static final String P = "/v1/seller-sku-price";
    @Autowired
    MockMvc mvc;
    @Autowired
    JdbcTemplate jdbc;
    @Autowired
    ISellerSkuPriceApi api;

    /**
     * Sends basePrice one above resultPrice, with supplierId fixed to ORG2001; req("A2003",
     * "E2008", 25) gives basePrice 26 and resultPrice 25, which addPrice reads back as
     * retail_price 26.0000 and supply_price 25.0000.
     */
    static String req(String applier, String easNo, int price) {
        return "{\"applierId\":\"" + applier + "\",\"supplierId\":\"ORG2001\",\"easNo\":\"" + easNo + "\",\"basePrice\":" + (price + 1) + ",\"resultPrice\":" + price + "}";
    }

    /**
     * Asserts status 200 and returns the raw body, so callers find the result flag or the new id
     * by searching the JSON text.
     */
    String call(MockHttpServletRequestBuilder b, String body) throws Exception {
        return mvc.perform(b.contentType(MediaType.APPLICATION_JSON).content(body)).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
    }

    /** 该客户与商品的有效行：卖家、SKU、店铺、店铺名称、零售价和供货价 */
    String row(long customer, long item) {
        // queryForMap throws unless exactly one row matches, so each row call also checks that the
        // customer has a single live row for the item.
        Map<String, Object> r = jdbc.queryForMap("select * from seller_sku_price where dr = 0 and customer_id = ? and item_id = ?", customer, item);
        // Null columns print as the word null, and prices come back with four decimals, so a
        // supply price of 5 reads 5.0000.
        return r.get("seller_id") + " " + r.get("sku_id") + " " + r.get("shop_id") + " " + r.get("shop_name") + " " + r.get("retail_price") + " " + r.get("supply_price");
    }

    List<String> logs() {
        // Sorting by the joined text orders entries by EAS number, not by time. A success has
        // nothing after its action, which leaves a trailing space, as in "E2008 INIT ".
        return jdbc.queryForList("select concat(eas_no, ' ', action_type, ' ', error_msg) from seller_sku_price_change_log where applier_id like 'A20%' order by 1", String.class);
    }

    @Test
    void addModifyRemove() throws Exception {
        // Pulls the new row's id out of the "data" field; for example, a body containing
        // "data":123 gives "123".
        String id = call(post(P), "{\"customerId\":2999,\"itemId\":2006,\"supplyPrice\":5}").replaceAll(".*\"data\":(\\d+).*", "$1");
        // Sends only id and shopName; the assertion below shows that the insert's supply price of
        // 5 survives.
        call(put(P), "{\"id\":" + id + ",\"shopName\":\"S\"}");
        assertEquals("null null null S null 5.0000", row(2999, 2006));
        // Ids travel comma separated in the path, here the new row and seeded row 2010; the empty
        // body is there because call always sets content.
        call(delete(P + "/" + id + ",2010"), "");
        // Deleted rows stay in the table with dr set to 1, so both ids are counted here.
        assertEquals(2, jdbc.queryForObject("select count(*) from seller_sku_price where dr = 1 and id in (2010, " + id + ")", Integer.class));
    }

    @Test
    void addPrice() throws Exception {
        assertTrue(call(post(P + "/price"), req("A2003", "E2008", 25)).contains("\"data\":true"));
        call(post(P + "/price"), req("A2099", "E2006", 1));
        assertEquals("2002 2009 2004 Shop2004 26.0000 25.0000", row(2003, 2008));
        // E2008 was posted first, yet E2006 comes first because logs sorts by text; the failing
        // applier A2099 still answered 200.
        List<String> logs = logs();
        assertTrue(logs.get(0).startsWith("E2006 INIT customerRespDtos为空,失败参数:{"), logs.get(0));
        assertEquals("E2008 INIT ", logs.get(1));
    }

    @Test
    void updatePrice() throws Exception {
        // One success and two failures: E2008 ends in 更新失败 and E2999 in itemId为空, each logged as
        // an UPDATE entry while the call answers 200.
        call(put(P + "/price"), req("A2003", "E2006", 15));
        call(put(P + "/price"), req("A2003", "E2008", 1));
        call(put(P + "/price"), req("A2003", "E2999", 1));
        // This single update leaves seller 2002 and shop name null, unlike the list update in
        // updatePriceList, which writes seller 2005 and Shop2004 to the same customer and item.
        assertEquals("2002 2007 2004 null 16.0000 15.0000", row(2003, 2006));
        List<String> logs = logs();
        assertEquals("E2006 UPDATE ", logs.get(0));
        assertTrue(logs.get(1).startsWith("E2008 UPDATE 更新失败,失败参数:"), logs.get(1));
        assertTrue(logs.get(2).startsWith("E2999 UPDATE itemId为空,失败参数:"), logs.get(2));
    }

    @Test
    void updatePriceList() throws Exception {
        // The bad E2999 entry does not stop the two good ones in the same list.
        call(put(P + "/price-list"), "[" + req("A2003", "E2006", 17) + "," + req("A2003", "E2008", 27) + "," + req("A2003", "E2999", 1) + "]");
        assertEquals("2005 2007 2004 Shop2004 18.0000 17.0000", row(2003, 2006));
        assertEquals("2005 2009 2004 Shop2004 28.0000 27.0000", row(2003, 2008));
        // This count has no dr filter, so with both rows above live it proves the list call
        // created no other row for customer 2003, E2999 included.
        assertEquals(2, jdbc.queryForObject("select count(*) from seller_sku_price where customer_id = 2003", Integer.class));
    }

    @Test
    void updatePriceExt() throws Exception {
        call(put(P + "/price-ext"), req("A2003", "E2006", 16));
        call(put(P + "/price-ext"), req("A2003", "E2008", 26));
        assertEquals("2002 2007 2004 null 17.0000 16.0000", row(2003, 2006));
        assertEquals("2001 2009 2004 Shop2004 27.0000 26.0000", row(2003, 2008));
        // At the default log level, successful price-ext calls leave no change-log entry.
        assertTrue(logs().isEmpty());
    }

    @Test
    void updatePriceExtLogLevels() throws Exception {
        // The API bean is a singleton shared by every test that uses the cached context, so the
        // old level is saved here and put back in finally.
        Object level = ReflectionTestUtils.getField(api, "logLevel");
        try {
            // At level 1 only the failing A2099 call is logged, and at level 2 only the successful
            // A2003 call is, as ADD; that is why two entries remain from four calls.
            ReflectionTestUtils.setField(api, "logLevel", 1);
            call(put(P + "/price-ext"), req("A2099", "E2006", 1));
            call(put(P + "/price-ext"), req("A2003", "E2006", 1));
            ReflectionTestUtils.setField(api, "logLevel", 2);
            call(put(P + "/price-ext"), req("A2099", "E2008", 1));
            call(put(P + "/price-ext"), req("A2003", "E2008", 1));
        } finally {
            ReflectionTestUtils.setField(api, "logLevel", level);
        }
        List<String> logs = logs();
        assertEquals(2, logs.size());
        assertTrue(logs.get(0).startsWith("E2006 error 客户信息为空1{"), logs.get(0));
        assertEquals("E2008 ADD ", logs.get(1));
    }

    @Test
    void addNewPrice() throws Exception {
        // E2999 answers data false. E2006 answers true and adds a row instead of replacing one, so
        // customer 2003 then holds item 2006 at both 10 and 7.
        assertTrue(call(post(P + "/new-price"), "[" + req("A2003", "E2999", 1) + "]").contains("\"data\":false"));
        assertTrue(call(post(P + "/new-price"), "[" + req("A2003", "E2006", 7) + "]").contains("\"data\":true"));
        assertEquals(2, jdbc.queryForObject("select count(*) from seller_sku_price where customer_id = 2003 and item_id = 2006 and supply_price in (7, 10)", Integer.class));
        assertEquals("E2006 NEW_INIT ", logs().get(0));
    }
}
