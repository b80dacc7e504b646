package com.yx.tcbj.center.api.dto.request;

import lombok.Data;

import java.util.List;

@Data
public class ItemAuthBatchReqDto {
    private Integer targetType;
    private String businessType;
    private List<Long> targetIdList;
    private List<Long> businessIdList;
}
