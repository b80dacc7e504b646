/*
 * Lombok @Data request selecting items by ids or codes, with field naming the parts to return.
 */
package com.yx.tcbj.center.api.dto.request;

import java.util.List;

import lombok.Data;

@Data
public class ItemDetailBatchReqDto {
    private List<Long> itemIds;
    private List<String> itemCodes;
    /** 需要返回的部分：sku、attributes、medias */
    private String field;
}
