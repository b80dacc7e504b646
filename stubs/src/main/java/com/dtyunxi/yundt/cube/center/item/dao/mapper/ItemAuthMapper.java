// Stand-in for the base item center's item authorisation mapper (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.mapper;

import com.dtyunxi.yundt.cube.center.item.dao.eo.b2b.ItemAuthEo;

import icu.mhb.mybatisplus.plugln.base.mapper.JoinBaseMapper;

public interface ItemAuthMapper extends JoinBaseMapper<ItemAuthEo> {
}
