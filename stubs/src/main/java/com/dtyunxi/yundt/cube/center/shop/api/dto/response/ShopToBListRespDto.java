// Stand-in for the shop center's shop page row (com.dtyunxi shop center, not available here).
package com.dtyunxi.yundt.cube.center.shop.api.dto.response;

import lombok.Data;

@Data
public class ShopToBListRespDto {
    private Long id;
    private String name;
}
