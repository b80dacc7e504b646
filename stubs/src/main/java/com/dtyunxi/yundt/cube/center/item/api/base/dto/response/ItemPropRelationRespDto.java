// Stand-in for the base item center's item property relation (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.base.dto.response;

import lombok.Data;

@Data
public class ItemPropRelationRespDto {
    private Long id;
    private Long itemId;
    private String propName;
    private String propValue;
}
