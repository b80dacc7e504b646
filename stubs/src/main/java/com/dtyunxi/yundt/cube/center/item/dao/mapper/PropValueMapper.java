// Stand-in for the base item center's property value mapper (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.mapper;

import com.dtyunxi.yundt.cube.center.item.dao.eo.base.PropValueEo;

import icu.mhb.mybatisplus.plugln.base.mapper.JoinBaseMapper;

public interface PropValueMapper extends JoinBaseMapper<PropValueEo> {
}
