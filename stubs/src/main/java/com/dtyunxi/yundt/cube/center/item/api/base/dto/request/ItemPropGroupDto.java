// Stand-in for the base item center's item property group (an element of the item's propGroupInfo JSON) (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.base.dto.request;

import lombok.Data;

@Data
public class ItemPropGroupDto {
    private Long id;
    private String name;
}
