// Stand-in for the base item center's item attributes service (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.biz.base.service.impl;

import com.dtyunxi.cube.commons.dto.DtoHelper;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemAttributesRespDto;
import com.dtyunxi.yundt.cube.center.item.biz.base.service.IItemAttributesService;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ItemAttributesDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemAttributesEo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ItemAttributesServiceImpl implements IItemAttributesService {

    @Resource
    private ItemAttributesDas itemAttributesDas;

    @Override
    public List<ItemAttributesEo> queryByItemIds(List<Long> itemIds) {
        return itemAttributesDas.filter().in("item_id", itemIds).list();
    }

    @Override
    public List<ItemAttributesRespDto> queryItemAttrByItemIdList(List<Long> itemIds) {
        List<ItemAttributesRespDto> dtos = new ArrayList<>();
        DtoHelper.eoList2DtoList(queryByItemIds(itemIds), dtos, ItemAttributesRespDto.class);
        return dtos;
    }

    // Sets the non-null fields on the row of that id.
    @Override
    public void modifyProp(ItemAttributesEo eo) {
        eo.setUpdateTime(new Date());
        itemAttributesDas.updateSelective(eo);
    }
}
