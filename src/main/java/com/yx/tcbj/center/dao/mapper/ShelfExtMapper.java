/*
 * Mapper for the shelf item query, with the filter bound as vo; ShelfExtDas applies the paging.
 */
package com.yx.tcbj.center.dao.mapper;

import com.dtyunxi.yundt.cube.center.item.dao.base.vo.ShelfItemVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ShelfExtMapper {

    List<ShelfItemVo> selectSelfItemByPage(@Param("vo") ShelfItemVo vo);
}
