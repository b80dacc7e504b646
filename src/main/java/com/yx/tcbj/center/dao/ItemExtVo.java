/*
 * Adds a shop id to the inherited ItemVo fields; Lombok equality includes the superclass fields.
 */
package com.yx.tcbj.center.dao;

import com.dtyunxi.yundt.cube.center.item.dao.base.vo.ItemVo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/** 店铺的 SKU 及其商品 id、目录 id（ItemExtDas.pageItemSkuExclude） */
@Data
@EqualsAndHashCode(callSuper = true)
public class ItemExtVo extends ItemVo {
    private Long shopId;
}
