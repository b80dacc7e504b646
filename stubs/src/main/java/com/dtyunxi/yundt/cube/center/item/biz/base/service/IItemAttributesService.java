// Stand-in for the base item center's item attributes service (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.biz.base.service;

import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemAttributesRespDto;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemAttributesEo;

import java.util.List;

public interface IItemAttributesService {

    List<ItemAttributesEo> queryByItemIds(List<Long> itemIds);

    List<ItemAttributesRespDto> queryItemAttrByItemIdList(List<Long> itemIds);

    void modifyProp(ItemAttributesEo eo);
}
