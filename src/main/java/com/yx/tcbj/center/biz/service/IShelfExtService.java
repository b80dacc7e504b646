/*
 * Declares one PageHelper paged query of shelf rows that takes ItemShelfQueryExtReqDto plus a page
 * number and page size, and returns ItemShelfQueryRespDto from the item center API.
 */
package com.yx.tcbj.center.biz.service;

import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemShelfQueryRespDto;
import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.ItemShelfQueryExtReqDto;

public interface IShelfExtService {
    /**
     * 仓店货架管理分页查询
     * @param itemShelfQueryExtReqDto 查询条件
     * @param pageNum  第几页
     * @param pageSize   每页总数
     */
    PageInfo<ItemShelfQueryRespDto> getItemShelfPage(ItemShelfQueryExtReqDto itemShelfQueryExtReqDto,
                                                                 Integer pageNum, Integer pageSize);
}
