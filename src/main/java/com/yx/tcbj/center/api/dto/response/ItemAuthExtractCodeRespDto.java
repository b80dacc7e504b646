package com.yx.tcbj.center.api.dto.response;

import lombok.Data;

@Data
public class ItemAuthExtractCodeRespDto {
    private Long itemId;
    private Long skuId;
    private Long shopId;
    // the external code of the SKU's authorisation to the shop
    private String extractCode;
}
