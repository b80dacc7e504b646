// Stand-in for the base item center's item price (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.base.dto.response;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class ItemPriceRespDto {
    private Long id;
    private Long itemId;
    private Long skuId;
    private Long shopId;
    private String priceType;
    private BigDecimal price;
}
