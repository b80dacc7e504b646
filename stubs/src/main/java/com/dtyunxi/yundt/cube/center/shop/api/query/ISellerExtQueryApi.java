// Stand-in for the shop center's seller extension query API (com.dtyunxi shop center, not available here).
package com.dtyunxi.yundt.cube.center.shop.api.query;

import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.shop.api.dto.request.SellerToBQueryReqDto;
import com.dtyunxi.yundt.cube.center.shop.api.dto.response.SellerRespDto;
import com.dtyunxi.yundt.cube.center.shop.api.dto.response.SellerToBListRespDto;
import com.github.pagehelper.PageInfo;

public interface ISellerExtQueryApi {

    // the page of all sellers
    RestResponse<PageInfo<SellerToBListRespDto>> queryPage(SellerToBQueryReqDto reqDto);

    // the seller of that organisation, or no data
    RestResponse<SellerRespDto> querySellerByOrganizationId(Long organizationId);
}
