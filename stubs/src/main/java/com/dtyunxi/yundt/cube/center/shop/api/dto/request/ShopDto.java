// Stand-in for the shop center's shop DTO (com.dtyunxi shop center, not available here).
package com.dtyunxi.yundt.cube.center.shop.api.dto.request;

import lombok.Data;

@Data
public class ShopDto {
    private Long id;
    private String name;
    private Long sellerId;
}
