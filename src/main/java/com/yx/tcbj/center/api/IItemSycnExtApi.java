/*
 * Declares sync endpoints under /v1/item-sycn-ext that take lists or single DTOs as JSON bodies
 * for items, price types, item authorisations and property values.
 */
package com.yx.tcbj.center.api;

import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request.ItemAuthReqDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.request.ItemPriceReqDto;
import com.yx.tcbj.center.api.dto.request.ItemProValue;
import com.yx.tcbj.center.api.dto.request.ItemSycnExtReqDto;

import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("/v1/item-sycn-ext")
@ResponseBody
public interface IItemSycnExtApi {

    /**
     * The body is a list; each entry holds a longCode with item and SKU attribute JSON.
     */
    @PutMapping("/item")
    RestResponse<Void> updateItem(@RequestBody List<ItemSycnExtReqDto> itemSycnExtReqDto);

    @PostMapping("/price-type")
    RestResponse<Void> addPriceType(@RequestBody List<ItemPriceReqDto> itemPriceReqDtoList);

    /**
     * Unlike the other methods here, the reply carries a Boolean result.
     */
    @PostMapping("/item-auth")
    RestResponse<Boolean> updateOrInsertItemAuth(@RequestBody List<ItemAuthReqDto> dtoList);

    /**
     * Takes one ItemProValue, a property name id plus a value name, rather than a list.
     */
    @PostMapping("/prop-value")
    RestResponse<Void> addProValue(@RequestBody ItemProValue itemProValue);
}
