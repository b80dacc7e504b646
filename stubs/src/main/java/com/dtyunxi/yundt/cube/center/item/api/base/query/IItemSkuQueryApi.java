// Stand-in for the base item center's SKU query API (com.dtyunxi item center API, not available here); called in-process.
package com.dtyunxi.yundt.cube.center.item.api.base.query;

import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemSkuRespDto;

import java.util.List;

public interface IItemSkuQueryApi {

    // Live SKUs of the item.
    RestResponse<List<ItemSkuRespDto>> queryByItemId(Long itemId);

    // Live SKUs with those codes.
    RestResponse<List<ItemSkuRespDto>> queryBySkuCode(List<String> skuCodes);
}
