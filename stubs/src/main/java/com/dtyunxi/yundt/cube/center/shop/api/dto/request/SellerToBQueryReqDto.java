// Stand-in for the shop center's seller page query request (com.dtyunxi shop center, not available here).
package com.dtyunxi.yundt.cube.center.shop.api.dto.request;

import lombok.Data;

@Data
public class SellerToBQueryReqDto {
    private Integer pageNum;
    private Integer pageSize;
}
