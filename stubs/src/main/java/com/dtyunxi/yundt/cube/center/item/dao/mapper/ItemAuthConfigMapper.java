// Stand-in for the base item center's item authorisation config mapper (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.mapper;

import com.dtyunxi.yundt.cube.center.item.dao.eo.b2b.ItemAuthConfigEo;

import icu.mhb.mybatisplus.plugln.base.mapper.JoinBaseMapper;

public interface ItemAuthConfigMapper extends JoinBaseMapper<ItemAuthConfigEo> {
}
