package com.yx.tcbj.center.api.dto.request;

import lombok.Data;

import java.util.List;

@Data
public class ItemSkuInfoReqDto {
    private Long organizationId;
    private Integer status;
    private List<String> itemCodes;
}
