// Stand-in for the base item center's authorisation config query (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request;

import lombok.Data;

import java.util.List;

@Data
public class ItemAuthConfigReqDto {
    private List<String> thirdPartyIdList;
}
