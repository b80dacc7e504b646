// Stand-in for the base item center's authorisation rule request (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request;

import java.util.List;

import lombok.Data;

@Data
public class AuthItemRuleReqDto {
    private Long id;
    private Long customerId;
    private List<Long> customerIdList;
    private String customerCode;
    private String customerName;
    private Long organizationId;
    private Integer authType;
    private List<CustomerAuthItemReqDto> customerAuthItemReqDtos;
    private Integer pageNum;
    private Integer pageSize;
}
