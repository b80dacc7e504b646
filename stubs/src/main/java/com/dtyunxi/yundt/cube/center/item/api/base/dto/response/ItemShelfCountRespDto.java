// Stand-in for the base item center's shelf item counts (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.base.dto.response;

import lombok.Data;

@Data
public class ItemShelfCountRespDto {
    private Long totalNum;
    private Long onShelfNum;
    private Long offShelfNum;
}
