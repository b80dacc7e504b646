/*
 * Declares the write endpoints under /v1/item-auth-expand, each taking a JSON body and returning a
 * RestResponse with no data.
 */
package com.yx.tcbj.center.api;

import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request.AuthItemRuleReqDto;
import com.yx.tcbj.center.api.dto.request.ItemAuthBatchReqDto;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("/v1/item-auth-expand")
@ResponseBody
public interface IItemAuthExpandApi {

    /**
     * The body carries one target type, one business type and lists of target ids and business
     * ids; a missing body is rejected by Spring.
     */
    @PostMapping("/batch-customer-auth")
    RestResponse<Void> btachCustomerItemAuth(@RequestBody ItemAuthBatchReqDto itemAuthBatchReqDto);

    /**
     * Takes an AuthItemRuleReqDto as its JSON body and answers with an empty RestResponse.
     */
    @PostMapping("/sync-rule-es-all")
    RestResponse<Void> syncRuleToEsAll(@RequestBody AuthItemRuleReqDto queryDto);
}
