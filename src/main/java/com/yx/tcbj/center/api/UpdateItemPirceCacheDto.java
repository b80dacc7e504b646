/*
 * Lombok @Data bean carrying an item id and a SKU id.
 */
package com.yx.tcbj.center.api;

import lombok.Data;

@Data
public class UpdateItemPirceCacheDto {
    private Long itemId;
    private Long skuId;
}
