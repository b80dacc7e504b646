/*
 * Serves read queries on item extension records: a lookup by id, a list by parameter DTO, and a
 * page by string filter. Each one is passed straight to the extension service, whose result is
 * wrapped in the response. No defaults or checks are applied here.
 */
package com.yx.tcbj.center.biz.apiimpl.query;

import com.dtyunxi.rest.RestResponse;
import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.ItemExtendReqDto;
import com.yx.tcbj.center.api.dto.response.ItemExtendRespDto;
import com.yx.tcbj.center.api.query.IItemExtendQueryApi;
import com.yx.tcbj.center.biz.service.IItemExtendService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ItemExtendQueryApiImpl implements IItemExtendQueryApi {
    @Resource
    private IItemExtendService itemExtendService;



    @Override
    public RestResponse<ItemExtendRespDto> queryById(Long id) {
        // The service's result is wrapped as-is, so a missing record shows up as whatever the
        // service returns for that id.
        return new RestResponse<>(itemExtendService.queryById(id));
    }

    @Override
    public RestResponse<List<ItemExtendRespDto>> queryParam(ItemExtendReqDto reqDto) {
        return new RestResponse<>(itemExtendService.queryParam(reqDto));
    }

    @Override
    public RestResponse<PageInfo<ItemExtendRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        // The filter string is passed unparsed along with the page number and size, so the service
        // decides how to read it and how to treat null paging values.
        return new RestResponse<>(itemExtendService.queryByPage(filter,pageNum,pageSize));
    }


}
