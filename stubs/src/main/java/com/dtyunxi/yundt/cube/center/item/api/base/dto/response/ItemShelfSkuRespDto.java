// Stand-in for the base item center's SKU of a shelf item (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.base.dto.response;

import java.util.List;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class ItemShelfSkuRespDto {
    private Long id;
    private Long shopId;
    private Long itemId;
    private String code;
    private String name;
    private String cspuid;
    private String attr;
    private String cargoCode;
    private BigDecimal price;
    private Long balance;
    private List<ItemPriceRespDto> itemPriceList;
}
