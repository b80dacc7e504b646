/*
 * Join-capable MyBatis-Plus base mapper for price change log rows, declaring no queries of its
 * own.
 */
package com.yx.tcbj.center.dao.mapper;

import com.yx.tcbj.center.dao.eo.SellerSkuPriceChangeLogEo;

import icu.mhb.mybatisplus.plugln.base.mapper.JoinBaseMapper;

public interface SellerSkuPriceChangeLogMapper extends JoinBaseMapper<SellerSkuPriceChangeLogEo> {
}
