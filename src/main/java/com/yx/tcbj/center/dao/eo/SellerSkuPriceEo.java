/*
 * Binds the price fields of StdSellerSkuPriceEo to the seller_sku_price table.
 */
package com.yx.tcbj.center.dao.eo;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@TableName("seller_sku_price")
public class SellerSkuPriceEo extends StdSellerSkuPriceEo {
}
