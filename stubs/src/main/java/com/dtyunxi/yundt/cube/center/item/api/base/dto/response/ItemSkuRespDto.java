// Stand-in for the base item center's SKU with its prices (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.base.dto.response;

import java.util.List;

import lombok.Data;

@Data
public class ItemSkuRespDto {
    private Long id;
    private Long itemId;
    private String code;
    private String name;
    private String cspuid;
    private String attr;
    private String cargoCode;
    private List<ItemPriceRespDto> itemPriceList;
}
