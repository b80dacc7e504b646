/*
 * Declares read endpoints under /v1/item-auth-expand/query, both taking ItemAuthExtQueryReqDto as
 * the JSON body.
 */
package com.yx.tcbj.center.api.query;

import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.response.ItemAuthQueryRespDto;
import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.ItemAuthExtQueryReqDto;

import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("/v1/item-auth-expand/query")
@ResponseBody
public interface IItemAuthExpandQueryApi {

    /**
     * Answers with a PageHelper PageInfo; the paging inputs come from the inherited query DTO
     * fields.
     */
    @PostMapping("/page")
    RestResponse<PageInfo<ItemAuthQueryRespDto>> queryItemAuthExtPage(@RequestBody ItemAuthExtQueryReqDto itemAuthQueryReqDto);

    /** organizationId 取自请求体，没有则取请求头 yes-req-cus-b2b-organizationId */
    @PostMapping("/shell-item-list")
    RestResponse<List<ItemAuthQueryRespDto>> queryShellItemList(@RequestBody ItemAuthExtQueryReqDto itemAuthQueryReqDto);
}
