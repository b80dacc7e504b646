// Stand-in for the base item center's directory-item relation mapper (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.mapper;

import com.dtyunxi.yundt.cube.center.item.dao.eo.base.DirItemRelationEo;

import icu.mhb.mybatisplus.plugln.base.mapper.JoinBaseMapper;

public interface DirItemRelationMapper extends JoinBaseMapper<DirItemRelationEo> {
}
