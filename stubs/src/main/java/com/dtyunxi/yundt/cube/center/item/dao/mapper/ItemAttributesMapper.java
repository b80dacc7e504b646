// Stand-in for the base item center's item attributes mapper (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.mapper;

import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemAttributesEo;

import icu.mhb.mybatisplus.plugln.base.mapper.JoinBaseMapper;

public interface ItemAttributesMapper extends JoinBaseMapper<ItemAttributesEo> {
}
