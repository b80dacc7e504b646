package com.yx.tcbj.center.api.dto.request;

import lombok.Data;

@Data
public class ItemSycnExtReqDto {
    /**
     * Key for both the item and its SKU.
     */
    private String longCode;
    /** 商品属性的 JSON */
    private String attrs;
    /** 编码为 longCode 的 SKU 的 attr */
    private String skuAttrs;
}
