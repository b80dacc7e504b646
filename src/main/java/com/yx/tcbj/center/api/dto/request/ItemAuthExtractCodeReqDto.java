package com.yx.tcbj.center.api.dto.request;

import lombok.Data;

import java.util.List;

@Data
public class ItemAuthExtractCodeReqDto {
    private List<Long> itemIds;
    private List<Long> shopIds;
}
