// Stand-in for the base item center's directory (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.base.dto.response;

import lombok.Data;

@Data
public class DirectoryItemRespDto {
    private Long id;
    private String name;
}
