/*
 * Lombok @Data request listing item ids and shop ids for an external code lookup.
 */
package com.yx.tcbj.center.api.dto.request;

import java.util.List;

import lombok.Data;

@Data
public class ItemAuthExtractCodeReqDto {
    private List<Long> itemIds;
    private List<Long> shopIds;
}
