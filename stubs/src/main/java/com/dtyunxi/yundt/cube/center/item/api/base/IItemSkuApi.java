// Stand-in for the base item center's SKU write API (com.dtyunxi item center API, not available here); called in-process.
package com.dtyunxi.yundt.cube.center.item.api.base;

import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.request.ItemBundleReqDto;

import java.util.List;

public interface IItemSkuApi {

    // Updates each SKU given by its id: its non-null fields.
    RestResponse<Void> modifyItemSku(List<ItemBundleReqDto> reqDtoList);
}
