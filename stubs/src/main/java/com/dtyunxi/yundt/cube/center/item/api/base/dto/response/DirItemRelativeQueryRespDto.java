// Stand-in for the base item center's directory-item relation with the directory name (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.base.dto.response;

import lombok.Data;

@Data
public class DirItemRelativeQueryRespDto {
    private Long itemId;
    private Long shopId;
    private Integer busType;
    private Long dirId;
    private String dirName;
}
