/*
 * Lombok @Data request with shop, SKU and item id lists for the shelf query.
 */
package com.yx.tcbj.center.api.dto.request;

import java.util.List;

import lombok.Data;

@Data
public class ShelfExtReqDto {
    private List<Long> shopIds;
    private List<Long> skuIds;
    private List<Long> itemIds;
}
