// Stand-in for the shop center's shop base DTO (com.dtyunxi shop center, not available here).
package com.dtyunxi.yundt.cube.center.shop.api.dto.response;

import lombok.Data;

@Data
public class ShopBaseDto {
    private Long id;
    private String name;
}
