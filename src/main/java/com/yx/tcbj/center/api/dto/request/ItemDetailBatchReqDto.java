package com.yx.tcbj.center.api.dto.request;

import java.util.List;

import lombok.Data;

@Data
public class ItemDetailBatchReqDto {
    private List<Long> itemIds;
    private List<String> itemCodes;
    // names the parts wanted: sku, attributes, medias
    private String field;
}
