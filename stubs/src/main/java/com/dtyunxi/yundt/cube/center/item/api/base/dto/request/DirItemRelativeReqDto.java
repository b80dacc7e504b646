// Stand-in for the base item center's directory-item relation query (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.base.dto.request;

import lombok.Data;

@Data
public class DirItemRelativeReqDto {
    private String dirType;
    private Long itemId;
    private Long shopId;
    private Integer busType;
}
