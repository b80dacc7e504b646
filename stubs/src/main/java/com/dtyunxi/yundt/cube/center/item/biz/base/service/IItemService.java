// Stand-in for the base item center's item service (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.biz.base.service;

import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.DirItemRelativeQueryRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemSkuListRespDto;

import java.util.List;
import java.util.Map;

public interface IItemService {

    Map<Long, String> getBrandMapByBrandIds(List<Long> brandIds);

    Map<Long, String> getDirMapByDirIds(List<Long> dirIds);

    List<DirItemRelativeQueryRespDto> queryItemDirRelativeBatch(List<Long> itemIds, List<Long> shopIds, List<Integer> busTypes);

    ItemSkuListRespDto queryItemBySkuId(List<Long> skuIds);
}
