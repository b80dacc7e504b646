package com.yx.tcbj.center.dao.das;

import com.dtyunxi.yundt.cube.center.item.dao.base.vo.ShelfItemVo;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.dao.mapper.ShelfExtMapper;
import org.springframework.stereotype.Repository;

import javax.annotation.Resource;

@Repository
public class ShelfExtDas {

    @Resource
    private ShelfExtMapper shelfExtMapper;

    // The page of shelf items: one row per shop and item when groupBy is 1, else one per shelf row
    public PageInfo<ShelfItemVo> selectSelfItemByPage(ShelfItemVo vo, Integer pageNum, Integer pageSize) {
        PageHelper.startPage(pageNum, pageSize);
        return new PageInfo<>(shelfExtMapper.selectSelfItemByPage(vo));
    }
}
