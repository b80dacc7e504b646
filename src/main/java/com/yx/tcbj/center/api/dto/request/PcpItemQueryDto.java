/*
 * Lombok @Data paging and filter request for the PCP item query endpoints.
 */
package com.yx.tcbj.center.api.dto.request;

import lombok.Data;

@Data
public class PcpItemQueryDto {
    /**
     * Paging fields travel in the body alongside the filters.
     */
    private Integer pageNum;
    private Integer pageSize;
    private String longCode;
    private Integer itemDrug;
    private String name;
    private Integer itemType;
    private Integer itemStatus;
}
