// Stand-in for the shop center's seller page row (com.dtyunxi shop center, not available here).
package com.dtyunxi.yundt.cube.center.shop.api.dto.response;

import lombok.Data;

@Data
public class SellerToBListRespDto {
    private Long id;
}
