// Stand-in for the base item center's item query API (com.dtyunxi item center API, not available here); called in-process.
package com.dtyunxi.yundt.cube.center.item.api.base.query;

import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.request.ItemShelfQueryReqDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemShelfQueryRespDto;
import com.github.pagehelper.PageInfo;

import java.util.List;

public interface IItemQueryApi {

    // Live items matching the non-null fields of the filter JSON (item properties), paged.
    RestResponse<PageInfo<ItemRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize);

    // Live items of the comma-separated ids.
    RestResponse<List<ItemRespDto>> queryByItemIds(String itemIds);

    // Shelf items (one per shop and item) matching the request, each with its shelf SKUs, paged.
    RestResponse<PageInfo<ItemShelfQueryRespDto>> queryShelfItemByPage(ItemShelfQueryReqDto reqDto, Integer pageNum, Integer pageSize);
}
