/*
 * Answers seller item price queries: by id, by page, as a list for a request DTO, or as a single
 * price for a seller and SKU pair. Each one passes its arguments to the injected price service and
 * wraps the result in a RestResponse. The bean is registered under the name
 * sellerSkuPriceQueryApi, so injection by name must use that exact name. No input is checked here.
 */
package com.yx.tcbj.center.biz.apiimpl.query;

import com.dtyunxi.rest.RestResponse;
import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.SellerSkuPriceReqDto;
import com.yx.tcbj.center.api.dto.response.SellerSkuPriceRespDto;
import com.yx.tcbj.center.api.query.ISellerSkuPriceQueryApi;
import com.yx.tcbj.center.biz.service.ISellerSkuPriceService;

import java.math.BigDecimal;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 商家商品价格查询服务实现类
 * </p>
 *
 * @description:商家商品价格查询服务实现类
 */
@Service( "sellerSkuPriceQueryApi" )
public class SellerSkuPriceQueryApiImpl implements ISellerSkuPriceQueryApi {

    @Resource
    private ISellerSkuPriceService sellerSkuPriceService;

    /**
     * 根据主键查询
     *
     * @param id 主键id
     * @return RestResponse<SellerSkuPriceRespDto>
     */
    @Override
    public RestResponse<SellerSkuPriceRespDto> queryById(Long id) {
        return new RestResponse<>(sellerSkuPriceService.queryById(id));
    }

    /**
     * 分页条件查询
     *
     * @param filter   String
     * @param pageNum  Integer
     * @param pageSize Integer
     * @return RestResponse<PageInfo<SellerSkuPriceRespDto>>
     */
    @Override
    public RestResponse<PageInfo<SellerSkuPriceRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        return new RestResponse<>(sellerSkuPriceService.queryByPage(filter, pageNum, pageSize));
    }

    @Override
    public RestResponse<BigDecimal> queryPrice(Long sellerId, Long skuId) {
        // Returns only the price, as a BigDecimal, for the given seller and SKU ids. What comes
        // back when no price exists is decided by the service.
        return new RestResponse<>(sellerSkuPriceService.queryPrice(sellerId, skuId));
    }

    @Override
    public RestResponse<List<SellerSkuPriceRespDto>> queryList(SellerSkuPriceReqDto sellerSkuPriceReqDto) {
        // The request DTO is the filter for the list and is passed on unchanged.
        return new RestResponse<>(sellerSkuPriceService.queryList(sellerSkuPriceReqDto));
    }
}
