/*
 * Lombok @Data filter and paging request for the item export page query.
 */
package com.yx.tcbj.center.api.dto.request;

import lombok.Data;

@Data
public class ItemExportQueryReqDto {
    private String itemCode;
    private String itemName;
    private Long shopId;
    private Integer itemType;
    private Integer busType;
    private Integer status;
    private Long brandId;
    private Long backDirId;
    /** 1 品牌商家，2 organizationId 对应的商家 */
    private Integer channel;
    private Long organizationId;
    /**
     * pageNum and pageSize are Integers, so they may arrive null.
     */
    private Integer pageNum;
    private Integer pageSize;
}
