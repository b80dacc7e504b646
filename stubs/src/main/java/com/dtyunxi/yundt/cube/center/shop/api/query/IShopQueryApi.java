// Stand-in for the shop center's shop query API (com.dtyunxi shop center, not available here).
package com.dtyunxi.yundt.cube.center.shop.api.query;

import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.shop.api.dto.request.ShopDto;
import com.dtyunxi.yundt.cube.center.shop.api.dto.response.ShopBaseDto;

import java.util.List;
import java.util.Set;

public interface IShopQueryApi {

    RestResponse<List<ShopBaseDto>> queryBaseListByIds(Set<Long> ids);

    // the shop with that code, or no data
    RestResponse<ShopDto> queryByCode(String code);
}
