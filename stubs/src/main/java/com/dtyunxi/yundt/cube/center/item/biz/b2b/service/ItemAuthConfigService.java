// Stand-in for the base item center's item authorisation config service (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.biz.b2b.service;

import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request.ItemAuthConfigReqDto;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.response.ItemAuthConfigRespDto;

import java.util.List;

public interface ItemAuthConfigService {

    List<ItemAuthConfigRespDto> queryParam(ItemAuthConfigReqDto reqDto);
}
