// Stand-in for the base item center's shelf row (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.base.dto.response;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class ItemShelfRespDto {
    private Long id;
    private Long shopId;
    private Long itemId;
    private Long skuId;
    private BigDecimal price;
    private Integer status;
    private Long sellerId;
    private Integer busType;
}
