// Stand-in for the base item center's item price request (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.base.dto.request;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class ItemPriceReqDto {
    private Long itemId;
    private Long skuId;
    private Long shopId;
    private String priceType;
    private BigDecimal price;
}
