// Stand-in for the base item center's directory-item relation (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.base.dto.response;

import lombok.Data;

@Data
public class DirsItemsRespDto {
    private Long id;
    private Long itemId;
    private Long dirId;
    private String dirType;
    private Long shopId;
    private Integer busType;
}
