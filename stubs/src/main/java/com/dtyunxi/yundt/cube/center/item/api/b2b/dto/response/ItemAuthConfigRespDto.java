// Stand-in for the base item center's authorisation config (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.b2b.dto.response;

import lombok.Data;

@Data
public class ItemAuthConfigRespDto {
    private String thirdPartyId;
}
