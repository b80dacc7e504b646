package com.yx.tcbj.center.dao.eo;

import lombok.Data;

// A row of SellerSkuPriceDas.queryPriceByPage: one item, its SKU values joined with commas in SKU id order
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
