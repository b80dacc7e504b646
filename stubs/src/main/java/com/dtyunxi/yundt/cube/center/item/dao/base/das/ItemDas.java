// Stand-in for the base item center's item DAS (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.base.das;

import com.dtyunxi.dao.AbstractBaseDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemEo;
import com.dtyunxi.yundt.cube.center.item.dao.mapper.ItemMapper;

import org.springframework.stereotype.Repository;

@Repository
public class ItemDas extends AbstractBaseDas<ItemEo, ItemMapper> {
}
