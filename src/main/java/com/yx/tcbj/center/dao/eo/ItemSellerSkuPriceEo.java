/*
 * Plain result row with no table mapping. skuIds, attr, price and supplyPrice are strings whose
 * comma-separated positions line up with each other.
 */
package com.yx.tcbj.center.dao.eo;

import lombok.Data;

/** SellerSkuPriceDas.queryPriceByPage 的一行：一个商品，其各 SKU 的值按 SKU id 顺序逗号拼接 */
@Data
public class ItemSellerSkuPriceEo {
    private Long itemId;
    private String itemCode;
    private String itemName;
    private Long dirId;
    private String skuIds;
    private String attr;
    private String price;
    private String supplyPrice;
}
