// Stand-in for the base item center's authorisation config query (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request;

import java.util.List;

import lombok.Data;

@Data
public class ItemAuthConfigReqDto {
    private List<String> thirdPartyIdList;
}
