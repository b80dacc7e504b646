// Stand-in for the base item center's item SKU DAS (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.base.das;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.dtyunxi.dao.AbstractBaseDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemSkuEo;
import com.dtyunxi.yundt.cube.center.item.dao.mapper.ItemSkuMapper;

import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class ItemSkuDas extends AbstractBaseDas<ItemSkuEo, ItemSkuMapper> {

    public List<ItemSkuEo> selectItemSkuByIds(List<Long> skuIds) {
        return selectIn("id", skuIds);
    }

    public List<ItemSkuEo> selectByItemIds(List<Long> itemIds) {
        return selectIn("item_id", itemIds);
    }

    private List<ItemSkuEo> selectIn(String column, List<Long> ids) {
        if (ids == null || ids.isEmpty()) {
            return Collections.emptyList();
        }
        return getMapper().selectList(new QueryWrapper<ItemSkuEo>().eq("dr", 0).in(column, ids).orderByAsc("id"));
    }
}
