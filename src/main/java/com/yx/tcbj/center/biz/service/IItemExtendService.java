package com.yx.tcbj.center.biz.service;

import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.ItemExtendReqDto;
import com.yx.tcbj.center.api.dto.response.ItemExtendRespDto;
import com.yx.tcbj.center.dao.eo.ItemExtendEo;

import icu.mhb.mybatisplus.plugln.base.service.JoinIService;

import java.util.List;

/**
 * Extends JoinIService from the mybatis-plus join plugin, typed on ItemExtendEo, so its inherited
 * generic service methods sit beside these DTO-based add, modify, remove and query calls.
 */
public interface IItemExtendService extends JoinIService<ItemExtendEo> {
	Long addItemExtend(ItemExtendReqDto reqDto);
	
	void modifyItemExtend(ItemExtendReqDto reqDto);

	void modifyPrice(ItemExtendReqDto reqDto);
	
	/**
	 * Takes ids as one String rather than a list, scoped by instanceId.
	 */
	void removeItemExtend(String ids,Long instanceId);
	
	List<ItemExtendRespDto> queryParam(ItemExtendReqDto reqDto);
	
	ItemExtendRespDto queryById(Long id);
	
	PageInfo<ItemExtendRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize);
}
