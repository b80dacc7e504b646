package com.yx.tcbj.center.api.dto.request;

import lombok.Data;

import java.util.List;

@Data
public class ItemShopQueryReqDto {
    private List<String> itemCodes;
    private Long shopId;
    private Integer targetType;
}
