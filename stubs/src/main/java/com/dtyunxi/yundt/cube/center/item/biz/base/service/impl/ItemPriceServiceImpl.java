// Stand-in for the base item center's item price service (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.biz.base.service.impl;

import com.dtyunxi.yundt.cube.center.item.biz.base.service.IItemPriceService;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ItemPriceDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemPriceEo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ItemPriceServiceImpl implements IItemPriceService {

    @Resource
    private ItemPriceDas itemPriceDas;

    // Stores the prices in the price table.
    @Override
    public void addItemPrice(List<ItemPriceEo> list) {
        itemPriceDas.insertBatch(list);
    }
}
