// Stand-in for the base item center's shelf DAS (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.base.das;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.dtyunxi.dao.AbstractBaseDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ShelfEo;
import com.dtyunxi.yundt.cube.center.item.dao.mapper.ShelfMapper;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Repository;

@Repository
public class ShelfDas extends AbstractBaseDas<ShelfEo, ShelfMapper> {

    // Shelf rows of the shops, items and SKUs given (a null or empty list does not filter), of that bus type when given.
    public List<ShelfEo> selectByParam(List<Long> shopIds, List<Long> itemIds, List<Long> skuIds, Integer busType) {
        return getMapper().selectList(new QueryWrapper<ShelfEo>().eq("dr", 0)
                .in(CollectionUtils.isNotEmpty(shopIds), "shop_id", shopIds)
                .in(CollectionUtils.isNotEmpty(itemIds), "item_id", itemIds)
                .in(CollectionUtils.isNotEmpty(skuIds), "sku_id", skuIds)
                .eq(busType != null, "bus_type", busType)
                .orderByAsc("id"));
    }
}
