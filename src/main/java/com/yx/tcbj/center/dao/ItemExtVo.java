package com.yx.tcbj.center.dao;

import com.dtyunxi.yundt.cube.center.item.dao.base.vo.ItemVo;
import lombok.Data;
import lombok.EqualsAndHashCode;

// A SKU of a shop with its item and directory ids (ItemExtDas.pageItemSkuExclude)
@Data
@EqualsAndHashCode(callSuper = true)
public class ItemExtVo extends ItemVo {
    private Long shopId;
}
