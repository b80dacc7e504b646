// Stand-in for the base item center's item (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.base.dto.response;

import lombok.Data;

@Data
public class ItemRespDto {
    private Long id;
    private String code;
    private String longCode;
    private String name;
    private Integer type;
    private Integer subType;
    private Integer status;
    private Integer busType;
    private Integer bizType;
    private Long organizationId;
    private Long brandId;
    private Long dirId;
}
