// Stand-in for the base item center's authorisation rule mapper (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.mapper;

import com.dtyunxi.yundt.cube.center.item.dao.eo.b2b.AuthItemRuleEo;

import icu.mhb.mybatisplus.plugln.base.mapper.JoinBaseMapper;

public interface AuthItemRuleMapper extends JoinBaseMapper<AuthItemRuleEo> {
}
