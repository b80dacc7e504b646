/*
 * Lombok @Data row for the SKU exclude page query.
 */
package com.yx.tcbj.center.api.dto.response;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class ItemSkuExcludeRespDto {
    private Long itemId;
    private Long skuId;
    private Long dirId;
    private Long shopId;
    /** 主图 */
    private String path;
    /**
     * BigDecimal keeps both prices exact.
     */
    private BigDecimal retailPrice;
    private BigDecimal sellPrice;
    private String dirName;
    /**
     * Front directory ids and names as two parallel lists.
     */
    private List<Long> frontDirIds;
    private List<String> frontDirNames;
}
