/*
 * Lombok @Data body for seller SKU price writes.
 */
package com.yx.tcbj.center.api.dto.request;

import com.yx.tcbj.center.api.dto.response.ProductPriceRespDto;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class SellerSkuPriceReqDto {
    private Long id;
    private Long sellerId;
    private Long customerId;
    private Long itemId;
    private Long skuId;
    private Long shopId;
    private String shopName;
    /**
     * BigDecimal keeps both prices exact.
     */
    private BigDecimal retailPrice;
    private BigDecimal supplyPrice;
    /**
     * The id lists sit beside the single ids of the same kind.
     */
    private List<Long> customerIdList;
    private List<Long> skuIdList;
    private List<Long> itemIdList;
    private List<Long> sellerIdList;
    private String errorMsg;
    /**
     * Nests a ProductPriceRespDto, the same type the price endpoints take as body.
     */
    private ProductPriceRespDto productPriceRespDto;
}
