/*
 * Join-capable MyBatis-Plus base mapper for item_extend rows, with no methods added.
 */
package com.yx.tcbj.center.dao.mapper;

import com.yx.tcbj.center.dao.eo.ItemExtendEo;

import icu.mhb.mybatisplus.plugln.base.mapper.JoinBaseMapper;

public interface ItemExtendMapper extends JoinBaseMapper<ItemExtendEo> {
}
