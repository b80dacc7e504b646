// Stand-in for the base item center's item authorisation service (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.biz.b2b.service;

import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request.ItemAuthQueryReqDto;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request.ItemAuthReqDto;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.response.ItemAuthQueryRespDto;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.response.ItemAuthRespDto;
import com.github.pagehelper.PageInfo;

import java.util.List;

public interface ItemAuthService {

    PageInfo<ItemAuthQueryRespDto> queryItemAuthPage(ItemAuthQueryReqDto reqDto);

    List<ItemAuthRespDto> list(ItemAuthReqDto reqDto);
}
