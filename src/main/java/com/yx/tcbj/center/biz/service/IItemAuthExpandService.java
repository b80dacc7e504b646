/*
 * Declares item authorization operations that take request DTOs from the item center API or this
 * center's API and return nothing, a boolean, a list, or a PageHelper PageInfo page of
 * ItemAuthQueryRespDto.
 */
package com.yx.tcbj.center.biz.service;

import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request.AuthItemRuleReqDto;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request.ItemAuthReqDto;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.response.ItemAuthQueryRespDto;
import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.ItemAuthBatchReqDto;
import com.yx.tcbj.center.api.dto.request.ItemAuthExtQueryReqDto;

import java.util.List;

public interface IItemAuthExpandService {

    void btachCustomerItemAuth(ItemAuthBatchReqDto itemAuthReqDto);

    /**
     * Reports the outcome for the whole list as a single boolean, so callers get no per-item
     * result.
     */
    boolean updateOrInsertItemAuthRule(List<ItemAuthReqDto> itemAuthReqDtoList);

    List<ItemAuthQueryRespDto> queryShellItemList(ItemAuthExtQueryReqDto itemAuthExtQueryReqDto);

    PageInfo<ItemAuthQueryRespDto> queryItemAuthExtPage(ItemAuthExtQueryReqDto itemAuthExtQueryReqDto);

    void syncRuleToEsAll(AuthItemRuleReqDto authItemRuleReqDto);
}
