/*
 * Lombok @Data request with item codes, a shop id and a target type.
 */
package com.yx.tcbj.center.api.dto.request;

import java.util.List;

import lombok.Data;

@Data
public class ItemShopQueryReqDto {
    private List<String> itemCodes;
    private Long shopId;
    private Integer targetType;
}
