// Stand-in for the base item center's item detail (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.base.dto.response;

import com.dtyunxi.yundt.cube.center.item.api.base.dto.request.ItemPropGroupDto;

import java.util.List;

import lombok.Data;

@Data
public class ItemDetailRespDto {
    private ItemRespDto item;
    private List<ItemPropRelationRespDto> itemPropRelationRespDtos;
    private List<ItemPropGroupDto> propGroupDtoList;
    private List<ItemSkuRespDto> itemSkuList;
    private List<ItemAttributesRespDto> itemAttributesList;
    private List<ItemMediasRespDto> itemMediasList;
    private List<DirsItemsRespDto> dirsItemsList;
    private List<String> saleChannels;
    private Long shopDirId;
    private String shopDirName;
}
