// Stand-in for the base item center's item attributes DAS (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.base.das;

import com.dtyunxi.dao.AbstractBaseDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemAttributesEo;
import com.dtyunxi.yundt.cube.center.item.dao.mapper.ItemAttributesMapper;

import org.springframework.stereotype.Repository;

@Repository
public class ItemAttributesDas extends AbstractBaseDas<ItemAttributesEo, ItemAttributesMapper> {
}
