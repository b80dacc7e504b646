package com.yx.tcbj.center.api.dto.request;

import com.dtyunxi.yundt.cube.center.item.api.base.dto.request.ItemShelfQueryReqDto;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ItemShelfQueryExtReqDto extends ItemShelfQueryReqDto {
    // 1 (default): one row per shop and item
    private Integer groupBy;
}
