/*
 * Declares two import endpoints under /v1/item-black-ext; each takes a file url as a query
 * parameter and returns import totals.
 */
package com.yx.tcbj.center.api;

import com.dtyunxi.rest.RestResponse;
import com.yx.tcbj.center.api.dto.response.ItemBlackAuthRespDto;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("/v1/item-black-ext")
@ResponseBody
public interface IItemBlackExtApi {

    /** url：Excel 文件的 http 地址，为空时服务端拒绝处理 */
    @PostMapping("/import-black-item")
    RestResponse<ItemBlackAuthRespDto> importBlackItem(@RequestParam(value = "url", required = false) String url);

    /**
     * Same url rule as importBlackItem; the reply's DTO holds total, success and fail counts and a
     * fail file url.
     */
    @PostMapping("/import-shop-item")
    RestResponse<ItemBlackAuthRespDto> importShopItem(@RequestParam(value = "url", required = false) String url);
}
