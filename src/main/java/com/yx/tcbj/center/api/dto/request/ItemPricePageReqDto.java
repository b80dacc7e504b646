/*
 * Lombok @Data filter for the customer price page query, with optional paging.
 */
package com.yx.tcbj.center.api.dto.request;

import java.util.List;

import lombok.Data;

@Data
public class ItemPricePageReqDto {
    private Long customerId;
    private String itemCode;
    private String itemName;
    /**
     * A list of directory ids.
     */
    private List<Long> dirIds;
    /** 为 0 或不传时分页 */
    private Integer pageFlag;
    private Integer pageNum;
    private Integer pageSize;
}
