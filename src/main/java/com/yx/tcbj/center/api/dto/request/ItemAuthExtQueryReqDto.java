/*
 * Extends the item library's authorisation query DTO with organisation, tenant and instance ids, a
 * target id list and a business type.
 */
package com.yx.tcbj.center.api.dto.request;

import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request.ItemAuthQueryReqDto;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ItemAuthExtQueryReqDto extends ItemAuthQueryReqDto {
    private Long organizationId;
    private Long tenantId;
    private Long instanceId;
    private List<Long> targetIdList;
    private String businessType;
}
