/*
 * Answers two authorization-rule queries through the expand service, both built from the same
 * query DTO type. One returns a page of authorization results and the other returns a plain list.
 * Neither method adds filtering or defaults of its own.
 */
package com.yx.tcbj.center.biz.apiimpl.query;

import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.response.ItemAuthQueryRespDto;
import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.ItemAuthExtQueryReqDto;
import com.yx.tcbj.center.api.query.IItemAuthExpandQueryApi;
import com.yx.tcbj.center.biz.service.IItemAuthExpandService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
* @description 商品授权规则表查询实现类
*/

@Service
public class ItemAuthExpandQueryApiImpl implements IItemAuthExpandQueryApi {

    @Resource
    private IItemAuthExpandService itemAuthExpandService;


    @Override
    public RestResponse<PageInfo<ItemAuthQueryRespDto>> queryItemAuthExtPage(ItemAuthExtQueryReqDto itemAuthQueryReqDto) {
        // The paging details are read from inside the DTO by the service, since no separate page
        // arguments are taken here.
        return new RestResponse<>(itemAuthExpandService.queryItemAuthExtPage(itemAuthQueryReqDto));
    }

    @Override
    public RestResponse<List<ItemAuthQueryRespDto>> queryShellItemList(ItemAuthExtQueryReqDto itemAuthQueryReqDto) {
        // Returns the full list with no paging, using the same DTO type as the page query.
        return new RestResponse<>(itemAuthExpandService.queryShellItemList(itemAuthQueryReqDto));
    }
}
