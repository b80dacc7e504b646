// Stand-in for the base item center's item authorisation (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.b2b.dto.response;

import lombok.Data;

@Data
public class ItemAuthRespDto {
    private String externalCode;
}
