/*
 * Join-capable base mapper for seller SKU prices with two hand-written statements added: a batch
 * insert bound as list, and the per-item price page bound as req.
 */
package com.yx.tcbj.center.dao.mapper;

import com.yx.tcbj.center.api.dto.request.ItemPricePageReqDto;
import com.yx.tcbj.center.dao.eo.ItemSellerSkuPriceEo;
import com.yx.tcbj.center.dao.eo.SellerSkuPriceEo;

import icu.mhb.mybatisplus.plugln.base.mapper.JoinBaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SellerSkuPriceMapper extends JoinBaseMapper<SellerSkuPriceEo> {

    int insertBatch(@Param("list") List<SellerSkuPriceEo> list);

    List<ItemSellerSkuPriceEo> queryPriceByPage(@Param("req") ItemPricePageReqDto req);
}
