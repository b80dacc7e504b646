// Stand-in for the base item center's item storage DAS (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.base.das;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.dtyunxi.dao.AbstractBaseDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemStorageEo;
import com.dtyunxi.yundt.cube.center.item.dao.mapper.ItemStorageMapper;
import java.util.List;
import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Repository;

@Repository
public class ItemStorageDas extends AbstractBaseDas<ItemStorageEo, ItemStorageMapper> {

    // Storage rows of the shops, items and SKUs given; a null or empty list does not filter.
    public List<ItemStorageEo> selectByParam(List<Long> shopIds, List<Long> itemIds, List<Long> skuIds) {
        return getMapper().selectList(new QueryWrapper<ItemStorageEo>().eq("dr", 0)
                .in(CollectionUtils.isNotEmpty(shopIds), "shop_id", shopIds)
                .in(CollectionUtils.isNotEmpty(itemIds), "item_id", itemIds)
                .in(CollectionUtils.isNotEmpty(skuIds), "sku_id", skuIds));
    }
}
