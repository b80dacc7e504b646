// Stand-in for the base item center's item price DAS (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.base.das;

import com.dtyunxi.dao.AbstractBaseDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemPriceEo;
import com.dtyunxi.yundt.cube.center.item.dao.mapper.ItemPriceMapper;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class ItemPriceDas extends AbstractBaseDas<ItemPriceEo, ItemPriceMapper> {

    public List<ItemPriceEo> selectBySkuIds(List<Long> skuIds) {
        return filter().in("sku_id", skuIds).list();
    }
}
