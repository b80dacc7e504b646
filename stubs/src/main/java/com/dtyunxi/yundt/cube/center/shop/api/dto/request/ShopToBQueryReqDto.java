// Stand-in for the shop center's shop page query request (com.dtyunxi shop center, not available here).
package com.dtyunxi.yundt.cube.center.shop.api.dto.request;

import java.util.List;

import lombok.Data;

@Data
public class ShopToBQueryReqDto {
    private List<Long> organizationIdList;
    private Integer pageNum;
    private Integer pageSize;
}
