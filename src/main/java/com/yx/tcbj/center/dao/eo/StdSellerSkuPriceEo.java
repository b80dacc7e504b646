/*
 * Holds the seller SKU price fields without a table name, so a subclass such as SellerSkuPriceEo
 * picks the table. SellerSkuPriceDas keys its writes on customerId and itemId.
 */
package com.yx.tcbj.center.dao.eo;

import com.dtyunxi.eo.BaseEo;

import java.math.BigDecimal;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class StdSellerSkuPriceEo extends BaseEo {
    private Long sellerId;
    private Long customerId;
    private Long itemId;
    private Long skuId;
    private Long shopId;
    private String shopName;
    private BigDecimal retailPrice;
    private BigDecimal supplyPrice;
}
