/*
 * Declares seller SKU price endpoints under /v1/seller-sku-price: plain create, update and delete
 * of SellerSkuPriceReqDto, plus price writes that take ProductPriceRespDto bodies.
 */
package com.yx.tcbj.center.api;

import com.dtyunxi.rest.RestResponse;
import com.yx.tcbj.center.api.dto.request.SellerSkuPriceReqDto;
import com.yx.tcbj.center.api.dto.response.ProductPriceRespDto;

import java.util.List;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("/v1/seller-sku-price")
@ResponseBody
public interface ISellerSkuPriceApi {

    /**
     * Answers with a Long in the RestResponse.
     */
    @PostMapping
    RestResponse<Long> addSellerSkuPrice(@RequestBody SellerSkuPriceReqDto addReqDto);

    @PutMapping
    RestResponse<Void> modifySellerSkuPrice(@RequestBody SellerSkuPriceReqDto modifyReqDto);

    /**
     * ids is one String path segment; instanceId is optional and null when absent.
     */
    @DeleteMapping("/{ids}")
    RestResponse<Void> removeSellerSkuPrice(@PathVariable("ids") String ids,
                                            @RequestParam(value = "instanceId", required = false) Long instanceId);

    /**
     * POST and PUT share the /price path and are told apart only by HTTP method.
     */
    @PostMapping("/price")
    RestResponse<Boolean> addPrice(@RequestBody ProductPriceRespDto productPriceDto);

    @PutMapping("/price")
    RestResponse<Boolean> updatePrice(@RequestBody ProductPriceRespDto productPriceDto);

    /**
     * Takes a JSON array of prices and answers with one Boolean for the whole list.
     */
    @PutMapping("/price-list")
    RestResponse<Boolean> updatePriceList(@RequestBody List<ProductPriceRespDto> productPriceList);

    /**
     * Declared void, so the HTTP response has no RestResponse body.
     */
    @PutMapping("/price-ext")
    void updatePriceExt(@RequestBody ProductPriceRespDto productPriceRespDto);

    /**
     * Takes a list like updatePriceList but is mapped to POST /new-price.
     */
    @PostMapping("/new-price")
    RestResponse<Boolean> addNewPrice(@RequestBody List<ProductPriceRespDto> productPriceRespDto);
}
