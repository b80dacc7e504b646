// Stand-in for the base item center's item property relation DAS (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.base.das;

import com.dtyunxi.dao.AbstractBaseDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemPropRelationEo;
import com.dtyunxi.yundt.cube.center.item.dao.mapper.ItemPropRelationMapper;

import org.springframework.stereotype.Repository;

@Repository
public class ItemPropRelationDas extends AbstractBaseDas<ItemPropRelationEo, ItemPropRelationMapper> {
}
