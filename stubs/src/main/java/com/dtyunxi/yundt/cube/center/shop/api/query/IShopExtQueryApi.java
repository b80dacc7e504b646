// Stand-in for the shop center's shop extension query API (com.dtyunxi shop center, not available here).
package com.dtyunxi.yundt.cube.center.shop.api.query;

import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.shop.api.dto.request.ShopToBQueryReqDto;
import com.dtyunxi.yundt.cube.center.shop.api.dto.response.ShopBaseDto;
import com.dtyunxi.yundt.cube.center.shop.api.dto.response.ShopToBListRespDto;
import com.github.pagehelper.PageInfo;

import java.util.List;

public interface IShopExtQueryApi {

    // the shops of the seller organisation given
    RestResponse<List<ShopBaseDto>> queryShopListBySellerOrgId(Long sellerOrgId);

    // the page of shops of the organisations given
    RestResponse<PageInfo<ShopToBListRespDto>> queryPage(ShopToBQueryReqDto reqDto);
}
