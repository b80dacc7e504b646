/*
 * Declares three writes: a void update from a list of ItemSycnExtReqDto, a boolean-returning call
 * on a list of ItemAuthReqDto, and a void call on one ItemProValue.
 */
package com.yx.tcbj.center.biz.service;

import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request.ItemAuthReqDto;
import com.yx.tcbj.center.api.dto.request.ItemProValue;
import com.yx.tcbj.center.api.dto.request.ItemSycnExtReqDto;

import java.util.List;

public interface IItemSycnExtService {
	void updateItem(List<ItemSycnExtReqDto> itemSycnExtReqDtoList);

	boolean updateOrInsertItemAuth(List<ItemAuthReqDto> itemAuthReqDtoList);

	void addProValue(ItemProValue itemProValue);

}
