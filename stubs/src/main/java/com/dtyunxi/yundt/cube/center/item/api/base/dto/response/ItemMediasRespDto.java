// Stand-in for the base item center's item media (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.base.dto.response;

import lombok.Data;

@Data
public class ItemMediasRespDto {
    private Long id;
    private Long itemId;
    private String path1;
}
