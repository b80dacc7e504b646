package com.yx.tcbj.center.api.dto.request;

import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request.ItemAuthQueryReqDto;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@Data
@EqualsAndHashCode(callSuper = true)
public class ItemAuthExtQueryReqDto extends ItemAuthQueryReqDto {
    private Long organizationId;
    private Long tenantId;
    private Long instanceId;
    private List<Long> targetIdList;
    private String businessType;
}
