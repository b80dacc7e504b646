/*
 * Lombok @Data filter and paging request for the SKU exclude page query.
 */
package com.yx.tcbj.center.api.dto.request;

import java.util.List;

import lombok.Data;

@Data
public class ItemSkuExcludeReqDto {
    private Long shopId;
    /** 前台目录 */
    private List<Long> dirIds;
    /**
     * Kept apart from dirIds, which holds front directories.
     */
    private List<Long> backDirIds;
    private Long tenantId;
    private Long instanceId;
    private Integer pageNum;
    private Integer pageSize;
}
