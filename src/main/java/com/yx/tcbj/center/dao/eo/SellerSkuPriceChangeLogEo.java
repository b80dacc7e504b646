/*
 * Maps the seller_sku_price_change_log table. Both prices are BigDecimal, while applierId,
 * supplierId and easNo are strings. errorMsg holds failure text next to actionType.
 */
package com.yx.tcbj.center.dao.eo;

import com.baomidou.mybatisplus.annotation.TableName;
import com.dtyunxi.eo.BaseEo;

import java.math.BigDecimal;

import lombok.Data;
import lombok.EqualsAndHashCode;

/** 一条价格变更请求（ProductPriceRespDto 的字段）及其操作和错误信息 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("seller_sku_price_change_log")
public class SellerSkuPriceChangeLogEo extends BaseEo {
    private String applierId;
    private String supplierId;
    private String easNo;
    private BigDecimal basePrice;
    private BigDecimal resultPrice;
    private String actionType;
    private String errorMsg;
}
