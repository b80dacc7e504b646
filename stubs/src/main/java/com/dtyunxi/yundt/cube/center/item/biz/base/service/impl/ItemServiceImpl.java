// Stand-in for the base item center's item service (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.biz.base.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.dtyunxi.cube.commons.dto.DtoHelper;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.DirItemRelativeQueryRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemSkuListRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemSkuRespDto;
import com.dtyunxi.yundt.cube.center.item.biz.base.service.IItemService;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.BrandDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.DirDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.DirItemRelationDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ItemDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ItemSkuDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.DirItemRelationEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemSkuEo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

@Service
public class ItemServiceImpl implements IItemService {

    @Resource
    private BrandDas brandDas;
    @Resource
    private DirDas dirDas;
    @Resource
    private DirItemRelationDas dirItemRelationDas;
    @Resource
    private ItemDas itemDas;
    @Resource
    private ItemSkuDas itemSkuDas;

    @Override
    public Map<Long, String> getBrandMapByBrandIds(List<Long> brandIds) {
        Map<Long, String> names = new HashMap<>();
        brandDas.filter().in("id", brandIds).list().forEach(brand -> names.put(brand.getId(), brand.getName()));
        return names;
    }

    @Override
    public Map<Long, String> getDirMapByDirIds(List<Long> dirIds) {
        Map<Long, String> names = new HashMap<>();
        dirDas.selectByIds(dirIds.stream().filter(Objects::nonNull).collect(Collectors.toList()))
                .forEach(dir -> names.put(dir.getId(), dir.getName()));
        return names;
    }

    // The front directories of those items in those shops (and bus types), with the directory names.
    @Override
    public List<DirItemRelativeQueryRespDto> queryItemDirRelativeBatch(List<Long> itemIds, List<Long> shopIds, List<Integer> busTypes) {
        List<DirItemRelativeQueryRespDto> dtos = new ArrayList<>();
        if (CollectionUtils.isEmpty(itemIds)) {
            return dtos;
        }
        List<Integer> types = busTypes == null ? new ArrayList<>() : busTypes.stream().filter(Objects::nonNull).collect(Collectors.toList());
        List<DirItemRelationEo> relations = dirItemRelationDas.getMapper().selectList(new QueryWrapper<DirItemRelationEo>()
                .eq("dr", 0).eq("dir_type", "front").in("item_id", itemIds)
                .in(CollectionUtils.isNotEmpty(shopIds), "shop_id", shopIds)
                .in(!types.isEmpty(), "bus_type", types));
        DtoHelper.eoList2DtoList(relations, dtos, DirItemRelativeQueryRespDto.class);
        Map<Long, String> dirNames = getDirMapByDirIds(dtos.stream().map(DirItemRelativeQueryRespDto::getDirId).distinct().collect(Collectors.toList()));
        dtos.forEach(dto -> dto.setDirName(dirNames.get(dto.getDirId())));
        return dtos;
    }

    // The SKUs of those ids and their items.
    @Override
    public ItemSkuListRespDto queryItemBySkuId(List<Long> skuIds) {
        List<ItemSkuEo> skus = itemSkuDas.selectItemSkuByIds(skuIds);
        List<ItemSkuRespDto> skuDtos = new ArrayList<>();
        DtoHelper.eoList2DtoList(skus, skuDtos, ItemSkuRespDto.class);
        List<ItemRespDto> itemDtos = new ArrayList<>();
        DtoHelper.eoList2DtoList(itemDas.filter().in("id", skus.stream().map(ItemSkuEo::getItemId).distinct().collect(Collectors.toList())).list(),
                itemDtos, ItemRespDto.class);
        ItemSkuListRespDto resp = new ItemSkuListRespDto();
        resp.setItemSkuRespDtos(skuDtos);
        resp.setItemRespDtos(itemDtos);
        return resp;
    }
}
