// Stand-in for the shop center's seller DTO (com.dtyunxi shop center, not available here).
package com.dtyunxi.yundt.cube.center.shop.api.dto.response;

import lombok.Data;

@Data
public class SellerRespDto {
    private Long id;
}
