// Stand-in for the customer center's base response DTO (com.dtyunxi customer center, not available here).
package com.dtyunxi.yundt.cube.center.customer.api.customer.dto.response;

import lombok.Data;

@Data
public class BaseRespDto {
    private Long id;
}
