/*
 * Declares PcpItem operations: an add returning a Long, modify and remove, lookups by id returning
 * either a DTO or the PcpItemEo entity, list and PageHelper page queries, lookups by item codes or
 * long codes, an event publish from an ItemExtendEo, and a push keyed by long codes.
 */
package com.yx.tcbj.center.biz.service;

import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.PcpItemQueryDto;
import com.yx.tcbj.center.api.dto.request.PcpItemReqDto;
import com.yx.tcbj.center.api.dto.response.PcpItemRespDto;
import com.yx.tcbj.center.dao.eo.ItemExtendEo;
import com.yx.tcbj.center.dao.eo.PcpItemEo;

import java.util.List;

public interface IPcpItemService {
	Long addPcpItem(PcpItemReqDto reqDto);

	void publishItemSyncEvent(ItemExtendEo itemExtendEo);

	void modifyPcpItem(PcpItemReqDto reqDto);
	
	void removePcpItem(String ids,Long instanceId);

	PcpItemRespDto queryById(Long id);

	/**
	 * Overloads the PcpItemQueryDto version below; this one takes a filter string with explicit
	 * page number and size.
	 */
	PageInfo<PcpItemRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize);

	PcpItemEo selectByPrimaryKey(Long id);

	/**
	* <p>功能描述：根据条件查询采购商品pageHelper分页</p>
	* @param pcpItemQueryDto 查询条件
	*/
	PageInfo<PcpItemRespDto> queryByPage(PcpItemQueryDto pcpItemQueryDto);

	PageInfo<PcpItemRespDto> queryByPageByCondition(PcpItemQueryDto pcpItemQueryDto);

	List<PcpItemEo> queryByParam(PcpItemQueryDto pcpItemQueryDto);

	List<PcpItemRespDto> queryByItemCodes(List<String> itemCodes);

	List<PcpItemRespDto> queryByItemLongCodes(List<String> itemLongCodes);

	/**
	* <p>功能描述：推送商品到wms</p>
	* @param longCodes 商品编码
	*/
	void pushWms(List<String> longCodes);
}
