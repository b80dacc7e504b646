/*
 * Adds a groupBy option to the item library's shelf query DTO.
 */
package com.yx.tcbj.center.api.dto.request;

import com.dtyunxi.yundt.cube.center.item.api.base.dto.request.ItemShelfQueryReqDto;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ItemShelfQueryExtReqDto extends ItemShelfQueryReqDto {
    /** 1（默认）：每个店铺、商品一行 */
    private Integer groupBy;
}
