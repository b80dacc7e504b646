// Stand-in for the base item center's items and SKUs of some SKU ids (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.base.dto.response;

import java.util.List;

import lombok.Data;

@Data
public class ItemSkuListRespDto {
    private List<ItemRespDto> itemRespDtos;
    private List<ItemSkuRespDto> itemSkuRespDtos;
}
