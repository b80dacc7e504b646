/*
 * Extends the item library's shelf query response with SKUs, shop name, long code and external
 * code.
 */
package com.yx.tcbj.center.api.dto.response;

import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemShelfQueryRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemSkuRespDto;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ItemExportQueryRespDto extends ItemShelfQueryRespDto {
    /**
     * Each row carries its own SKU list.
     */
    private List<ItemSkuRespDto> skus;
    private String shopName;
    private String longCode;
    private String externalCode;
}
