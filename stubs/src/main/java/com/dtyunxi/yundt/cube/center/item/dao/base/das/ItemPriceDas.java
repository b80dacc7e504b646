// Stand-in for the base item center's item price DAS (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.base.das;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.dtyunxi.dao.AbstractBaseDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemPriceEo;
import com.dtyunxi.yundt.cube.center.item.dao.mapper.ItemPriceMapper;
import java.util.Collections;
import java.util.List;
import org.springframework.stereotype.Repository;

@Repository
public class ItemPriceDas extends AbstractBaseDas<ItemPriceEo, ItemPriceMapper> {

    public List<ItemPriceEo> selectBySkuIds(List<Long> skuIds) {
        if (skuIds == null || skuIds.isEmpty()) {
            return Collections.emptyList();
        }
        return getMapper().selectList(new QueryWrapper<ItemPriceEo>().eq("dr", 0).in("sku_id", skuIds));
    }
}
