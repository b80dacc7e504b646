// Stand-in for the base item center's item authorisation service (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.biz.b2b.service.impl;

import com.dtyunxi.cube.commons.dto.DtoHelper;
import com.dtyunxi.cube.utils.bean.CubeBeanUtils;
import com.dtyunxi.eo.BaseEo;
import com.dtyunxi.eo.SqlFilter;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request.ItemAuthQueryReqDto;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request.ItemAuthReqDto;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.response.ItemAuthQueryRespDto;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.response.ItemAuthRespDto;
import com.dtyunxi.yundt.cube.center.item.biz.b2b.service.ItemAuthService;
import com.dtyunxi.yundt.cube.center.item.dao.b2b.das.ItemAuthDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.DirDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ItemDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ItemSkuDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.b2b.ItemAuthEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.DirEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemSkuEo;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ItemAuthServiceImpl implements ItemAuthService {

    @Resource
    private ItemAuthDas itemAuthDas;
    @Resource
    private ItemSkuDas itemSkuDas;
    @Resource
    private ItemDas itemDas;
    @Resource
    private DirDas dirDas;

    // A page of the shop's authorisations (target type, shop id, the SKUs of the item codes when given), each with its SKU, item and directory.
    @Override
    public PageInfo<ItemAuthQueryRespDto> queryItemAuthPage(ItemAuthQueryReqDto reqDto) {
        ItemAuthEo eo = new ItemAuthEo();
        eo.setTargetType(reqDto.getTargetType());
        eo.setTargetId(reqDto.getShopId());
        if (reqDto.getItemCodeList() != null) {
            List<Long> itemIds = itemDas.filter().in("code", reqDto.getItemCodeList()).list().stream().map(BaseEo::getId).collect(Collectors.toList());
            eo.setSqlFilters(Collections.singletonList(SqlFilter.in("businessId",
                    itemSkuDas.selectByItemIds(itemIds).stream().map(BaseEo::getId).collect(Collectors.toList()))));
        }
        PageInfo<ItemAuthEo> eoPage = itemAuthDas.selectPage(eo, reqDto.getPageNum(), reqDto.getPageSize());
        List<ItemAuthQueryRespDto> dtos = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPage.getList(), dtos, ItemAuthQueryRespDto.class);
        Map<Long, ItemSkuEo> skuMap = idMap(itemSkuDas.selectItemSkuByIds(
                dtos.stream().map(ItemAuthQueryRespDto::getBusinessId).filter(Objects::nonNull).distinct().collect(Collectors.toList())));
        Map<Long, ItemEo> itemMap = idMap(itemDas.filter().in("id",
                skuMap.values().stream().map(ItemSkuEo::getItemId).distinct().collect(Collectors.toList())).list());
        Map<Long, DirEo> dirMap = idMap(dirDas.selectByIds(
                itemMap.values().stream().map(ItemEo::getDirId).filter(Objects::nonNull).distinct().collect(Collectors.toList())));
        for (ItemAuthQueryRespDto dto : dtos) {
            ItemSkuEo sku = skuMap.get(dto.getBusinessId());
            if (sku == null) {
                continue;
            }
            dto.setSkuId(sku.getId());
            dto.setSkuCode(sku.getCode());
            dto.setSkuName(sku.getName());
            dto.setItemId(sku.getItemId());
            ItemEo item = itemMap.get(sku.getItemId());
            if (item != null) {
                dto.setItemCode(item.getCode());
                dto.setItemName(item.getName());
                dto.setDirId(item.getDirId());
                DirEo dir = dirMap.get(item.getDirId());
                dto.setDirName(dir == null ? null : dir.getName());
            }
        }
        PageInfo<ItemAuthQueryRespDto> page = new PageInfo<>();
        CubeBeanUtils.copyProperties(page, eoPage, "list", "navigatepageNums");
        page.setList(dtos);
        return page;
    }

    // The authorisations matching target type, target id, business type, business id(s) and status when given.
    @Override
    public List<ItemAuthRespDto> list(ItemAuthReqDto reqDto) {
        ItemAuthEo eo = new ItemAuthEo();
        DtoHelper.dto2Eo(reqDto, eo);
        if (reqDto.getBusinessIdList() != null) {
            eo.setSqlFilters(Collections.singletonList(SqlFilter.in("businessId", reqDto.getBusinessIdList())));
        }
        List<ItemAuthRespDto> dtos = new ArrayList<>();
        DtoHelper.eoList2DtoList(itemAuthDas.select(eo), dtos, ItemAuthRespDto.class);
        return dtos;
    }

    private static <E extends BaseEo> Map<Long, E> idMap(List<E> eos) {
        return eos.stream().collect(Collectors.toMap(BaseEo::getId, Function.identity(), (a, b) -> a));
    }
}
