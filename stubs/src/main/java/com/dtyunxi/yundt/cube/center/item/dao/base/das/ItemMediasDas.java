// Stand-in for the base item center's item media DAS (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.base.das;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.dtyunxi.dao.AbstractBaseDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemMediasEo;
import com.dtyunxi.yundt.cube.center.item.dao.mapper.ItemMediasMapper;

import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class ItemMediasDas extends AbstractBaseDas<ItemMediasEo, ItemMediasMapper> {

    public List<ItemMediasEo> selectByItemIds(List<Long> itemIds) {
        if (itemIds == null || itemIds.isEmpty()) {
            return Collections.emptyList();
        }
        return getMapper().selectList(new QueryWrapper<ItemMediasEo>().eq("dr", 0).in("item_id", itemIds).orderByAsc("id"));
    }

    public List<ItemMediasEo> selectByItemId(Long itemId) {
        return selectByItemIds(Collections.singletonList(itemId));
    }
}
