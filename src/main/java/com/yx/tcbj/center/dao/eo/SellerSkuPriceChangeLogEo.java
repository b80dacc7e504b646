package com.yx.tcbj.center.dao.eo;

import com.baomidou.mybatisplus.annotation.TableName;
import com.dtyunxi.eo.BaseEo;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;

// One price change request (the ProductPriceRespDto fields) with its action and error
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
