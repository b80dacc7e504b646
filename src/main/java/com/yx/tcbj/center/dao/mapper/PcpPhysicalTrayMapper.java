/*
 * Join-capable MyBatis-Plus base mapper for physical tray rows, with no extra queries.
 */
package com.yx.tcbj.center.dao.mapper;

import com.yx.tcbj.center.dao.eo.PcpPhysicalTrayEo;

import icu.mhb.mybatisplus.plugln.base.mapper.JoinBaseMapper;

public interface PcpPhysicalTrayMapper extends JoinBaseMapper<PcpPhysicalTrayEo> {
}
