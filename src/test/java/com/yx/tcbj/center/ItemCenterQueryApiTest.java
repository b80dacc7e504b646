/*
 * Drives the item-center query endpoints end to end through MockMvc against rows loaded by
 * item-query.sql. It checks paged price lists, directory widening, excluded-SKU pages, shop item
 * lists, SKU info and export pages. Every request posts a JSON body through call. ok adds the
 * demand that resultCode be "0", and call is used alone where an error code is the expected
 * answer. The class-level @Transactional rolls back each test's writes, and @Sql reloads the
 * script before every test method, so the tests do not depend on each other's order.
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
import org.springframework.transaction.annotation.Transactional;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

@SpringBootTest
@AutoConfigureMockMvc
@Transactional
@Sql("/sql/item-query.sql")
class ItemCenterQueryApiTest {
    @Autowired
    MockMvc mvc;

    /**
     * Prefixes path with /v1/item-center/query and posts body as JSON. It asserts nothing, so the
     * cases that expect failure codes such as 100003 call it directly.
     */
    ResultActions call(String path, String body) throws Exception {
        return mvc.perform(post("/v1/item-center/query" + path).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    /**
     * Puts the success check in front of the caller's own checks, so a test built on ok fails as
     * soon as the service answers with a non-zero resultCode.
     */
    ResultActions ok(String path, String body) throws Exception {
        return call(path, body).andExpect(jsonPath("$.resultCode").value("0"));
    }

    @Test
    void queryPriceByPageSplitsSkuValuesAndNamesThePath() throws Exception {
        // pageSize 1 with total 2 shows that total counts every match for customer 3950 while list
        // holds one item. That item carries two SKU rows in this order: 3200 with red, retail 12.0
        // and supply 8.0, then 3201 with blue, 13.0 and 9.0. contains is order-sensitive, and
        // dirNameList runs from Mid3 to Leaf3.
        ok("/price/page", "{\"pageNum\":1,\"pageSize\":1,\"customerId\":3950}")
                .andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.list[0].specsPriceRespDtos[*].skuId").value(contains(3200, 3201)))
                .andExpect(jsonPath("$.data.list[0].specsPriceRespDtos[*].specs").value(contains("red", "blue")))
                .andExpect(jsonPath("$.data.list[0].specsPriceRespDtos[*].retailPrice").value(contains(12.0, 13.0)))
                .andExpect(jsonPath("$.data.list[0].specsPriceRespDtos[*].supplyPrice").value(contains(8.0, 9.0)))
                .andExpect(jsonPath("$.data.list[0].dirNameList").value(contains("Mid3", "Leaf3")));
    }

    @Test
    void queryPriceByPageWidensTheDirectories() throws Exception {
        // The prefix is left open after dirIds so each call appends its own array and closing
        // brace. pageFlag and the customer stay the same in all three variants.
        String q = "{\"pageFlag\":1,\"customerId\":3950,\"dirIds\":";
        // 一个：取其子目录（3011），不含孙目录
        ok("/price/page", q + "[3010]}").andExpect(jsonPath("$.data.list[*].itemId").value(contains(3101)));
        // 两个：取第二个
        ok("/price/page", q + "[3010,3012]}").andExpect(jsonPath("$.data.list[*].itemId").value(contains(3100)));
        // 多个：取第一个所在根目录下的全部
        ok("/price/page", q + "[3010,3013,3014]}").andExpect(jsonPath("$.data.list[*].itemId").value(contains(3100, 3101)));
    }

    @Test
    void findItemSkuExclude() throws Exception {
        // Filters shop 3500 by front directory 3013 and back directory 3010. Only SKU 3200 comes
        // back with a sellPrice (10.0); the second SKU has no sellPrice field in the response.
        ok("/sku-exclude/page", "{\"shopId\":3500,\"dirIds\":[3013],\"backDirIds\":[3010]}")
                .andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.list[*].skuId").value(contains(3200, 3201)))
                .andExpect(jsonPath("$.data.list[0].path").value("a3.jpg"))
                .andExpect(jsonPath("$.data.list[0].retailPrice").value(9.9))
                .andExpect(jsonPath("$.data.list[0].sellPrice").value(10.0))
                .andExpect(jsonPath("$.data.list[1].sellPrice").doesNotExist())
                .andExpect(jsonPath("$.data.list[0].dirName").value("Leaf3"))
                .andExpect(jsonPath("$.data.list[0].frontDirNames").value(contains("Front3")));
        // An unknown front directory 3999 still succeeds but returns no data at all, not an empty
        // page. The next call shows the same for an unknown back directory.
        ok("/sku-exclude/page", "{\"shopId\":3500,\"dirIds\":[3999]}").andExpect(jsonPath("$.data").doesNotExist());
        ok("/sku-exclude/page", "{\"shopId\":3500,\"backDirIds\":[3999]}").andExpect(jsonPath("$.data").doesNotExist());
    }

    @Test
    void queryShopItemListGivesTheShopAuthorisedSkus() throws Exception {
        // Two item codes for shop 3500 with targetType 2 give one entry per item in code order,
        // each with first SKU 3200 or 3201 and attrs red or blue. The first entry also exposes
        // subType 7 under extFields, long code L3100 and its first media path.
        ok("/shop-item-list", "{\"itemCodes\":[\"C3100\",\"C3101\"],\"shopId\":3500,\"targetType\":2}")
                .andExpect(jsonPath("$.data[*].itemSkuList[0].id").value(contains(3200, 3201)))
                .andExpect(jsonPath("$.data[*].attrs").value(contains("red", "blue")))
                .andExpect(jsonPath("$.data[0].extFields.subType").value(7))
                .andExpect(jsonPath("$.data[0].longCode").value("L3100"))
                .andExpect(jsonPath("$.data[0].itemMediasList[0].path1").value("a3.jpg"));
        // An empty itemCodes list is refused with code 100003 and the message 商品编码不能为空 (item code
        // must not be empty). call is used here because ok would fail on the non-zero code.
        call("/shop-item-list", "{\"itemCodes\":[],\"shopId\":3500}").andExpect(jsonPath("$.resultCode").value("100003"))
                .andExpect(jsonPath("$.resultMsg").value("商品编码不能为空"));
        // A list holding only null gets past the emptiness check but is refused with a different
        // code, 100004.
        call("/shop-item-list", "{\"itemCodes\":[null],\"shopId\":3500}").andExpect(jsonPath("$.resultCode").value("100004"));
    }

    @Test
    void queryItemSkuInfo() throws Exception {
        // Organization 3900 with status 1 gives SKUs 3200 and 3201. Code C3101 alone, with no
        // status in the body, gives SKU 3202, whose status is 2.
        ok("/item-sku-info", "{\"organizationId\":3900,\"status\":1}").andExpect(jsonPath("$.data[*].skuId").value(contains(3200, 3201)));
        ok("/item-sku-info", "{\"itemCodes\":[\"C3101\"]}").andExpect(jsonPath("$.data[*].skuId").value(contains(3202)))
                .andExpect(jsonPath("$.data[0].status").value(2));
    }

    @Test
    void queryExportPage() throws Exception {
        // Shop 3500 exports two items, both under ShopA3, with long codes L3100 then L3101. The
        // first carries SKUs 3200 and 3201 and external code E3200; the second has no externalCode
        // field.
        ok("/export/page", "{\"pageNum\":1,\"pageSize\":10,\"shopId\":3500}")
                .andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.list[*].shopName").value(contains("ShopA3", "ShopA3")))
                .andExpect(jsonPath("$.data.list[*].longCode").value(contains("L3100", "L3101")))
                .andExpect(jsonPath("$.data.list[0].skus[*].id").value(contains(3200, 3201)))
                .andExpect(jsonPath("$.data.list[0].externalCode").value("E3200"))
                .andExpect(jsonPath("$.data.list[1].externalCode").doesNotExist());
        // INTEGRAL 商品类型：取业务类型为 2 的货架行
        ok("/export/page", "{\"pageNum\":1,\"pageSize\":10,\"itemType\":2,\"channel\":1,\"shopId\":3501}")
                .andExpect(jsonPath("$.data.list[*].shopName").value(contains("ShopB3")))
                .andExpect(jsonPath("$.data.list[0].externalCode").value("E3200B"));
        // With channel 2 the rows are narrowed by organization 3900 and status 2, which leaves
        // only item 3101.
        ok("/export/page", "{\"pageNum\":1,\"pageSize\":10,\"channel\":2,\"organizationId\":3900,\"status\":2}")
                .andExpect(jsonPath("$.data.list[*].itemId").value(contains(3101)));
        // An organization with no rows gives total 0 and no list field at all, rather than an
        // empty array.
        ok("/export/page", "{\"pageNum\":1,\"pageSize\":10,\"channel\":2,\"organizationId\":3999}")
                .andExpect(jsonPath("$.data.total").value(0)).andExpect(jsonPath("$.data.list").doesNotExist());
    }
}
