// Stand-in for the base item center's item price service (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.biz.base.service;

import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemPriceEo;

import java.util.List;

public interface IItemPriceService {

    void addItemPrice(List<ItemPriceEo> list);
}
