/*
 * Imports item blacklist entries and shop item authorizations, each from a string argument given
 * by the caller. Both calls go through the blacklist service, and the result DTO that the service
 * builds is wrapped in the response unchanged. The string is passed through exactly as received.
 */
package com.yx.tcbj.center.biz.apiimpl;

import com.dtyunxi.rest.RestResponse;
import com.yx.tcbj.center.api.IItemBlackExtApi;
import com.yx.tcbj.center.api.dto.response.ItemBlackAuthRespDto;
import com.yx.tcbj.center.biz.service.IItemBlackExtService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
* @description 商品黑名单
*/

@Service
public class ItemBlackApiImpl implements IItemBlackExtApi {

    @Resource
    private IItemBlackExtService itemBlackExtService;

    /**
    * @description 商品黑名单导入
    * @param url
    * @return com.dtyunxi.rest.RestResponse<com.yx.tcbj.center.api.dto.response.ItemBlackAuthRespDto>
    */
    @Override
    public RestResponse<ItemBlackAuthRespDto> importBlackItem(String url) {
        // The import result comes entirely from the service, and any exception it throws reaches
        // the caller.
        return new RestResponse<>(itemBlackExtService.importBlackItem(url));
    }

    /**
    * @description 店铺授权导入
    * @param url
    * @return com.dtyunxi.rest.RestResponse<com.yx.tcbj.center.api.dto.response.ItemBlackAuthRespDto>
    */
    @Override
    public RestResponse<ItemBlackAuthRespDto> importShopItem(String url) {
        // Same shape as importBlackItem but calls the shop import on the same service, so both
        // imports share one result type.
        return new RestResponse<>(itemBlackExtService.importShopItem(url));
    }


}
