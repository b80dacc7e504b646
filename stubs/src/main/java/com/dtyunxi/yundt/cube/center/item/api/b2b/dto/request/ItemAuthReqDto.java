// Stand-in for the base item center's item authorisation request (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request;

import java.util.List;

import lombok.Data;

@Data
public class ItemAuthReqDto {
    private Integer targetType;
    private Long targetId;
    private String businessType;
    private Long businessId;
    private List<Long> businessIdList;
    private Integer status;
    private Long tenantId;
    private Long instanceId;
}
