/*
 * Forwards two authorization-rule operations to the expand service: a batch customer authorization
 * and a full rule sync driven by a query DTO. Both return an empty response on success, and any
 * exception from the service reaches the caller unchanged.
 */
package com.yx.tcbj.center.biz.apiimpl;

import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request.AuthItemRuleReqDto;
import com.yx.tcbj.center.api.IItemAuthExpandApi;
import com.yx.tcbj.center.api.dto.request.ItemAuthBatchReqDto;
import com.yx.tcbj.center.biz.service.IItemAuthExpandService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
* @description 商品授权规则表 实现类
*/

@Service
public class ItemAuthExpandApiImpl implements IItemAuthExpandApi {

    @Resource
    private IItemAuthExpandService itemAuthExpandService;

    @Override
    public RestResponse<Void> btachCustomerItemAuth(ItemAuthBatchReqDto itemAuthBatchReqDto) {
        // The whole batch DTO goes to the service in one call, and no check is made here.
        itemAuthExpandService.btachCustomerItemAuth(itemAuthBatchReqDto);
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> syncRuleToEsAll(AuthItemRuleReqDto queryDto) {
        itemAuthExpandService.syncRuleToEsAll(queryDto);
        return RestResponse.VOID;
    }
}
