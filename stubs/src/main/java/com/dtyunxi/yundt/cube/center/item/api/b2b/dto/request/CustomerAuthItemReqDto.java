// Stand-in for the base item center's authorised SKU of a customer's rule (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request;

import lombok.Data;

@Data
public class CustomerAuthItemReqDto {
    private Long customerId;
    private Long itemId;
    private String itemCode;
    private String itemName;
    private Long skuId;
    private String skuCode;
}
