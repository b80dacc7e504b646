/*
 * Lombok @Data request filtering by organisation, status and item codes.
 */
package com.yx.tcbj.center.api.dto.request;

import java.util.List;

import lombok.Data;

@Data
public class ItemSkuInfoReqDto {
    private Long organizationId;
    private Integer status;
    private List<String> itemCodes;
}
