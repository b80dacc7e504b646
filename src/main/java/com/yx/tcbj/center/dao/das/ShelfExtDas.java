/*
 * Runs the shelf item query under PageHelper and wraps the rows with paging totals.
 */
package com.yx.tcbj.center.dao.das;

import com.dtyunxi.yundt.cube.center.item.dao.base.vo.ShelfItemVo;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.dao.mapper.ShelfExtMapper;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class ShelfExtDas {

    @Resource
    private ShelfExtMapper shelfExtMapper;

    /** 分页查询货架商品：groupBy 为 1 时每个店铺、商品一行，否则每条货架记录一行 */
    public PageInfo<ShelfItemVo> selectSelfItemByPage(ShelfItemVo vo, Integer pageNum, Integer pageSize) {
        // startPage must come directly before the mapper call, because PageHelper applies the page
        // only to the next query on this thread.
        PageHelper.startPage(pageNum, pageSize);
        return new PageInfo<>(shelfExtMapper.selectSelfItemByPage(vo));
    }
}
