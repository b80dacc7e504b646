// Stand-in for the base item center's item storage DAS (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.base.das;

import com.dtyunxi.dao.AbstractBaseDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemStorageEo;
import com.dtyunxi.yundt.cube.center.item.dao.mapper.ItemStorageMapper;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class ItemStorageDas extends AbstractBaseDas<ItemStorageEo, ItemStorageMapper> {

    // Storage rows of the shops, items and SKUs given.
    public List<ItemStorageEo> selectByParam(List<Long> shopIds, List<Long> itemIds, List<Long> skuIds) {
        return filter().in("shop_id", shopIds).in("item_id", itemIds).in("sku_id", skuIds).list();
    }
}
