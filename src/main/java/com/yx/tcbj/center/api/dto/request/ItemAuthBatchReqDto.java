/*
 * Lombok @Data request body for batch customer authorisation: one target type, one business type
 * and two id lists.
 */
package com.yx.tcbj.center.api.dto.request;

import java.util.List;

import lombok.Data;

@Data
public class ItemAuthBatchReqDto {
    private Integer targetType;
    private String businessType;
    private List<Long> targetIdList;
    private List<Long> businessIdList;
}
