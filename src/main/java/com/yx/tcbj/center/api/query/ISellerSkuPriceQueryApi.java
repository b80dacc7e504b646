/*
 * Declares four seller SKU price query endpoints under /v1/seller-sku-price/query: a lookup by id,
 * a paged query, a single price lookup and a list query. The paged query takes its filter and page
 * numbers as query parameters. The list query takes a JSON request body instead.
 */
package com.yx.tcbj.center.api.query;

import com.dtyunxi.rest.RestResponse;
import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.SellerSkuPriceReqDto;
import com.yx.tcbj.center.api.dto.response.SellerSkuPriceRespDto;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("/v1/seller-sku-price/query")
@ResponseBody
public interface ISellerSkuPriceQueryApi {

    @GetMapping("/{id}")
    RestResponse<SellerSkuPriceRespDto> queryById(@PathVariable("id") Long id);

    @GetMapping("/page")
    RestResponse<PageInfo<SellerSkuPriceRespDto>> queryByPage(@RequestParam("filter") String filter,
                                                              @RequestParam("pageNum") Integer pageNum,
                                                              @RequestParam("pageSize") Integer pageSize);

    /**
     * Returns only the price value for one seller and SKU pair, not a full DTO, and both ids are
     * required.
     */
    @GetMapping("/price")
    RestResponse<BigDecimal> queryPrice(@RequestParam("sellerId") Long sellerId, @RequestParam("skuId") Long skuId);

    @PostMapping("/list")
    RestResponse<List<SellerSkuPriceRespDto>> queryList(@RequestBody SellerSkuPriceReqDto sellerSkuPriceReqDto);
}
