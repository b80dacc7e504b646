/*
 * Exercises the item-ext query endpoints through MockMvc against the item-query.sql rows. It
 * covers lookups by code and long code, shelf rows, item detail with optional sections, extract
 * codes, paged shelf items and a shelf count. Every request goes through ok, which posts JSON
 * under /v1/item-ext/query and requires resultCode "0". Tests run inside a rolled-back transaction
 * with the script reloaded before each one. The exception is countShelfItem, which opts out of the
 * transaction and cleans the tables itself before and after.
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
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.empty;
import static org.springframework.test.context.jdbc.Sql.ExecutionPhase.AFTER_TEST_METHOD;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

@SpringBootTest
@AutoConfigureMockMvc
@Transactional
@Sql("/sql/item-query.sql")
class ItemExtQueryApiTest {
    @Autowired
    MockMvc mvc;

    /**
     * There is no bare request helper in this class, so every case here expects success, including
     * those whose answer is empty.
     */
    ResultActions ok(String path, String body) throws Exception {
        return mvc.perform(post("/v1/item-ext/query" + path).contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(jsonPath("$.resultCode").value("0"));
    }

    @Test
    void queryByCodesAnswersLiveItems() throws Exception {
        // Of codes C3100 and C3102, only the long code L3100 comes back.
        ok("/by-codes", "[\"C3100\",\"C3102\"]").andExpect(jsonPath("$.data[*].longCode").value(contains("L3100")));
    }

    @Test
    void queryItemShelfNeedsShopsAndItemsOrSkus() throws Exception {
        // Shop 3500 with item 3100 gives shelf rows 3700 and 3701, and with SKU 3202 it gives
        // 3702, so either items or SKUs can narrow the shop.
        ok("/item-shelf", "{\"shopIds\":[3500],\"itemIds\":[3100]}").andExpect(jsonPath("$.data[*].id").value(contains(3700, 3701)));
        ok("/item-shelf", "{\"shopIds\":[3500],\"skuIds\":[3202]}").andExpect(jsonPath("$.data[*].id").value(contains(3702)));
        // Without shopIds the answer is an empty list, not an error and not all the shelves of
        // item 3100.
        ok("/item-shelf", "{\"itemIds\":[3100]}").andExpect(jsonPath("$.data").value(empty()));
    }

    @Test
    void queryItemDetailByItemIdsAddsTheFieldsAsked() throws Exception {
        // field is a comma-separated list of extra sections. With sku, attributes and medias the
        // item returns SKUs with prices, attributes and media. It also returns property values and
        // groups, directory links 3014 then 3013, sale channels as strings, and shop directory
        // 3014 named ShopDir3.
        ok("/item-detail", "{\"itemIds\":[3100],\"field\":\"sku,attributes,medias\"}")
                .andExpect(jsonPath("$.data[0].itemPropRelationRespDtos[0].propValue").value("red"))
                .andExpect(jsonPath("$.data[0].propGroupDtoList[0].name").value("G3"))
                .andExpect(jsonPath("$.data[0].itemSkuList[*].id").value(contains(3200, 3201)))
                .andExpect(jsonPath("$.data[0].itemSkuList[0].itemPriceList[0].price").value(10.0))
                .andExpect(jsonPath("$.data[0].itemAttributesList[0].itemId").value(3100))
                .andExpect(jsonPath("$.data[0].itemMediasList[0].path1").value("a3.jpg"))
                .andExpect(jsonPath("$.data[0].dirsItemsList[*].dirId").value(contains(3014, 3013)))
                .andExpect(jsonPath("$.data[0].saleChannels").value(contains("1", "2")))
                .andExpect(jsonPath("$.data[0].shopDirId").value(3014))
                .andExpect(jsonPath("$.data[0].shopDirName").value("ShopDir3"));
        // Asking by code with no field still returns the item and its property groups. It omits
        // the SKU list and the directory links that the first request returned.
        ok("/item-detail", "{\"itemCodes\":[\"C3100\"]}")
                .andExpect(jsonPath("$.data[0].item.id").value(3100))
                .andExpect(jsonPath("$.data[0].propGroupDtoList[0].name").value("G3"))
                .andExpect(jsonPath("$.data[0].itemSkuList").doesNotExist())
                .andExpect(jsonPath("$.data[0].dirsItemsList").doesNotExist());
        // An empty body yields an empty list rather than an error.
        ok("/item-detail", "{}").andExpect(jsonPath("$.data").value(empty()));
    }

    @Test
    void queryExaractCodeByShelfAnswersTheShopAuthExternalCodes() throws Exception {
        // Items 3100 and 3101 in shop 3500 resolve to one extract code per SKU, E3200 for 3200 and
        // E3201 for 3201, each tagged with shop 3500.
        ok("/extract-code", "{\"itemIds\":[3100,3101],\"shopIds\":[3500]}")
                .andExpect(jsonPath("$.data[*].skuId").value(contains(3200, 3201)))
                .andExpect(jsonPath("$.data[*].shopId").value(contains(3500, 3500)))
                .andExpect(jsonPath("$.data[*].extractCode").value(contains("E3200", "E3201")));
    }

    @Test
    void queryShelfItemByPageByPost() throws Exception {
        // pageNum and pageSize travel as query parameters while the filter is the JSON body.
        String page = "/shelf-item/page?pageNum=1&pageSize=10";
        // The default gives two items. The first item's SKUs have balances 5 then 0, and its first
        // price is of type PRICE. Its image, brand, back directory name and path, and front
        // directory names are filled in, and the second item is 3101.
        ok(page, "{\"shopIds\":[3500]}")
                .andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.list[0].skuList[*].balance").value(contains(5, 0)))
                .andExpect(jsonPath("$.data.list[0].skuList[0].itemPriceList[0].priceType").value("PRICE"))
                .andExpect(jsonPath("$.data.list[0].imgPath").value("a3.jpg"))
                .andExpect(jsonPath("$.data.list[0].brand").value("Brand3"))
                .andExpect(jsonPath("$.data.list[0].dirName").value("Leaf3"))
                .andExpect(jsonPath("$.data.list[0].dirNameList").value(contains("Mid3", "Leaf3")))
                .andExpect(jsonPath("$.data.list[0].frontDirNameList").value(contains("Front3")))
                .andExpect(jsonPath("$.data.list[1].itemId").value(3101));
        // 状态 3 = 已售罄：该店铺中已无库存的 SKU
        ok(page, "{\"shopIds\":[3500],\"itemStatus\":3}").andExpect(jsonPath("$.data.list[*].itemId").value(contains(3100)));
        // groupBy 0 changes the total for the same shop from 2 to 3, so this setting changes what
        // the page counts.
        ok(page, "{\"shopIds\":[3500],\"groupBy\":0}").andExpect(jsonPath("$.data.total").value(3));
    }

    @Test
    void queryByItemLongCodes() throws Exception {
        // L3102 is dropped and L3101 maps to code C3101. An empty array gives no data field rather
        // than an empty list.
        ok("/by-item-long-codes", "[\"L3101\",\"L3102\"]").andExpect(jsonPath("$.data[*].code").value(contains("C3101")));
        ok("/by-item-long-codes", "[]").andExpect(jsonPath("$.data").doesNotExist());
    }

    /** 在其他线程上计数：种子数据已提交，并在之后删除 */
    @Test
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    @Sql({"/sql/item-query-clean.sql", "/sql/item-query.sql"})
    @Sql(scripts = "/sql/item-query-clean.sql", executionPhase = AFTER_TEST_METHOD)
    void countShelfItem() throws Exception {
        // Shops 3500 and 3501 together give two on shelf and one off, and totalNum 3 equals their
        // sum. Running the clean script before seeding keeps rows left by an earlier run from
        // inflating these counts.
        ok("/count-shelf-item", "{\"shopIds\":[3500,3501]}")
                .andExpect(jsonPath("$.data.onShelfNum").value(2))
                .andExpect(jsonPath("$.data.offShelfNum").value(1))
                .andExpect(jsonPath("$.data.totalNum").value(3));
    }
}
