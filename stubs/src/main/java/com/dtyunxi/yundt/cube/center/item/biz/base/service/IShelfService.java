// Stand-in for the base item center's shelf service (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.biz.base.service;

import com.dtyunxi.yundt.cube.center.item.api.base.dto.request.ItemShelfQueryReqDto;

public interface IShelfService {

    Long newCountItemShelf(ItemShelfQueryReqDto reqDto);
}
