// Stand-in for the base item center's item authorisation page query (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request;

import java.util.List;

import lombok.Data;

@Data
public class ItemAuthQueryReqDto {
    private Long shopId;
    private Integer targetType;
    private Integer pageNum;
    private Integer pageSize;
    private List<String> itemCodeList;
}
