// Stand-in for the base item center's item attributes (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.base.dto.response;

import lombok.Data;

@Data
public class ItemAttributesRespDto {
    private Long id;
    private Long itemId;
    private String attrs;
}
