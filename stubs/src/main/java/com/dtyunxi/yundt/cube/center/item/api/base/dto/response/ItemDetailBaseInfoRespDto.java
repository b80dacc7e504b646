// Stand-in for the base item center's item base info with one SKU (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.base.dto.response;

import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class ItemDetailBaseInfoRespDto {
    private Long id;
    private String code;
    private String longCode;
    private String name;
    private Integer type;
    private Integer status;
    private Long organizationId;
    private Long brandId;
    private Long dirId;
    private String attrs;
    private Map<String, Object> extFields;
    private List<ItemMediasRespDto> itemMediasList;
    private List<ItemSkuInfoRespDto> itemSkuList;
}
