// Stand-in for the base item center's SKU modify request (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.base.dto.request;

import lombok.Data;

@Data
public class ItemBundleReqDto {
    private Long id;
    private String attr;
}
