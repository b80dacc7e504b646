package com.yx.tcbj.center.api.dto.request;

import lombok.Data;

@Data
public class ItemSycnExtReqDto {
    private String longCode;
    // JSON of the item's attributes
    private String attrs;
    // attr of the SKU whose code is longCode
    private String skuAttrs;
}
