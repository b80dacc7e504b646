// Stand-in for the base item center's shelf points-deduction mapper (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.mapper;

import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ShelfPointsDeductionEo;
import icu.mhb.mybatisplus.plugln.base.mapper.JoinBaseMapper;

public interface ShelfPointsDeductionMapper extends JoinBaseMapper<ShelfPointsDeductionEo> {
}
