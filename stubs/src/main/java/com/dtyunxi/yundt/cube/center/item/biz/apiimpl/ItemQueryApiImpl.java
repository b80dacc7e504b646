// Stand-in for the base item center's item query API implementation (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.biz.apiimpl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.dtyunxi.cube.commons.dto.DtoHelper;
import com.dtyunxi.cube.utils.bean.CubeBeanUtils;
import com.dtyunxi.eo.BaseEo;
import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.request.ItemShelfQueryReqDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemShelfQueryRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemShelfSkuRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.query.IItemQueryApi;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.BrandDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.DirDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ItemDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ItemMediasDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ItemSkuDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ShelfDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.BrandEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.DirEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemMediasEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemSkuEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ShelfEo;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service("itemQueryApi")
public class ItemQueryApiImpl implements IItemQueryApi {

    @Resource
    private ItemDas itemDas;
    @Resource
    private ItemSkuDas itemSkuDas;
    @Resource
    private ShelfDas shelfDas;
    @Resource
    private BrandDas brandDas;
    @Resource
    private DirDas dirDas;
    @Resource
    private ItemMediasDas itemMediasDas;

    @Override
    public RestResponse<PageInfo<ItemRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        PageInfo<ItemEo> eoPage = itemDas.selectPage(JSON.parseObject(filter, ItemEo.class), pageNum, pageSize);
        PageInfo<ItemRespDto> page = new PageInfo<>();
        CubeBeanUtils.copyProperties(page, eoPage, "list", "navigatepageNums");
        page.setList(toItemDtos(eoPage.getList()));
        return new RestResponse<>(page);
    }

    @Override
    public RestResponse<List<ItemRespDto>> queryByItemIds(String itemIds) {
        List<Long> ids = Arrays.stream(itemIds.split(",")).map(Long::valueOf).collect(Collectors.toList());
        return new RestResponse<>(toItemDtos(itemDas.filter().in("id", ids).list()));
    }

    @Override
    public RestResponse<PageInfo<ItemShelfQueryRespDto>> queryShelfItemByPage(ItemShelfQueryReqDto req, Integer pageNum, Integer pageSize) {
        PageInfo<ItemShelfQueryRespDto> page = new PageInfo<>(new ArrayList<>());
        // the item-level filters select the items first; without them, any live item
        List<Object> itemIds = null;
        if (CollectionUtils.isNotEmpty(req.getBrandIds()) || CollectionUtils.isNotEmpty(req.getDirIds()) || req.getItemType() != null
                || StringUtils.isNotBlank(req.getItemCode()) || StringUtils.isNotBlank(req.getItemName())) {
            itemIds = itemDas.getMapper().selectObjs(new QueryWrapper<ItemEo>().select("id").eq("dr", 0)
                    .in(CollectionUtils.isNotEmpty(req.getBrandIds()), "brand_id", req.getBrandIds())
                    .in(CollectionUtils.isNotEmpty(req.getDirIds()), "dir_id", req.getDirIds())
                    .eq(req.getItemType() != null, "type", req.getItemType())
                    .eq(StringUtils.isNotBlank(req.getItemCode()), "code", req.getItemCode())
                    .like(StringUtils.isNotBlank(req.getItemName()), "name", req.getItemName()));
            if (itemIds.isEmpty()) {
                return new RestResponse<>(page);
            }
        }
        // the page of (shop, item) pairs
        PageHelper.startPage(pageNum == null ? 1 : pageNum, pageSize == null ? 10 : pageSize);
        List<ShelfEo> keys = shelfDas.getMapper().selectList(shelfWrapper(req, itemIds).select("shop_id", "item_id")
                .groupBy("shop_id", "item_id").orderByAsc("shop_id", "item_id"));
        CubeBeanUtils.copyProperties(page, new PageInfo<>(keys), "list", "navigatepageNums");
        if (keys.isEmpty()) {
            return new RestResponse<>(page);
        }
        List<Long> shopIds = keys.stream().map(ShelfEo::getShopId).distinct().collect(Collectors.toList());
        List<Long> pageItemIds = keys.stream().map(ShelfEo::getItemId).distinct().collect(Collectors.toList());
        Map<String, List<ShelfEo>> shelfMap = shelfDas.getMapper().selectList(shelfWrapper(req, itemIds)
                .in("shop_id", shopIds).in("item_id", pageItemIds).orderByAsc("id"))
                .stream().collect(Collectors.groupingBy(s -> s.getShopId() + "-" + s.getItemId()));
        Map<Long, ItemEo> itemMap = idMap(itemDas.filter().in("id", pageItemIds).list());
        List<Long> skuIds = shelfMap.values().stream().flatMap(List::stream).map(ShelfEo::getSkuId).distinct().collect(Collectors.toList());
        Map<Long, ItemSkuEo> skuMap = idMap(itemSkuDas.selectItemSkuByIds(skuIds));
        Map<Long, String> brandMap = nameMap(brandDas.filter().in("id", itemMap.values().stream().map(ItemEo::getBrandId)
                .filter(Objects::nonNull).collect(Collectors.toSet())).list(), BaseEo::getId, BrandEo::getName);
        Map<Long, String> dirMap = nameMap(dirDas.selectByIds(itemMap.values().stream().map(ItemEo::getDirId)
                .filter(Objects::nonNull).distinct().collect(Collectors.toList())), BaseEo::getId, DirEo::getName);
        Map<Long, String> imgMap = nameMap(itemMediasDas.selectByItemIds(pageItemIds), ItemMediasEo::getItemId, ItemMediasEo::getPath1);
        for (ShelfEo key : keys) {
            ItemShelfQueryRespDto dto = new ItemShelfQueryRespDto();
            dto.setShopId(key.getShopId());
            dto.setItemId(key.getItemId());
            ItemEo item = itemMap.get(key.getItemId());
            if (item != null) {
                dto.setItemCode(item.getCode());
                dto.setItemName(item.getName());
                dto.setItemType(item.getType());
                dto.setBrandId(item.getBrandId());
                dto.setBrand(brandMap.get(item.getBrandId()));
                dto.setDirId(item.getDirId());
                dto.setDirName(dirMap.get(item.getDirId()));
                dto.setImgPath(imgMap.get(item.getId()));
            }
            List<ItemShelfSkuRespDto> skuList = new ArrayList<>();
            for (ShelfEo shelf : shelfMap.getOrDefault(key.getShopId() + "-" + key.getItemId(), Collections.emptyList())) {
                dto.setSellerId(shelf.getSellerId());
                dto.setItemStatus(shelf.getStatus());
                dto.setBusType(shelf.getBusType());
                ItemShelfSkuRespDto sku = new ItemShelfSkuRespDto();
                CubeBeanUtils.copyProperties(sku, skuMap.get(shelf.getSkuId()));
                sku.setId(shelf.getSkuId());
                sku.setShopId(shelf.getShopId());
                sku.setItemId(shelf.getItemId());
                sku.setPrice(shelf.getPrice());
                skuList.add(sku);
            }
            dto.setSkuList(skuList);
            page.getList().add(dto);
        }
        return new RestResponse<>(page);
    }

    // Live shelf rows matching the request's shelf-level filters, of the items given (null: of any live item).
    private static QueryWrapper<ShelfEo> shelfWrapper(ItemShelfQueryReqDto req, List<Object> itemIds) {
        QueryWrapper<ShelfEo> wrapper = new QueryWrapper<ShelfEo>().eq("dr", 0)
                .eq(req.getShopId() != null, "shop_id", req.getShopId())
                .in(CollectionUtils.isNotEmpty(req.getShopIds()), "shop_id", req.getShopIds())
                .in(CollectionUtils.isNotEmpty(req.getItemIds()), "item_id", req.getItemIds())
                .eq(req.getItemStatus() != null, "status", req.getItemStatus())
                .eq(req.getBusType() != null, "bus_type", req.getBusType())
                .eq(req.getSellerId() != null, "seller_id", req.getSellerId())
                .in(CollectionUtils.isNotEmpty(req.getSellerIds()), "seller_id", req.getSellerIds());
        return itemIds == null ? wrapper.inSql("item_id", "select id from item where dr = 0") : wrapper.in("item_id", itemIds);
    }

    private static <E extends BaseEo> Map<Long, E> idMap(List<E> eos) {
        return eos.stream().collect(Collectors.toMap(BaseEo::getId, Function.identity(), (a, b) -> a));
    }

    // First non-null value of each key.
    private static <E> Map<Long, String> nameMap(List<E> eos, Function<E, Long> key, Function<E, String> value) {
        Map<Long, String> map = new HashMap<>();
        eos.forEach(e -> map.putIfAbsent(key.apply(e), value.apply(e)));
        return map;
    }

    private static List<ItemRespDto> toItemDtos(List<ItemEo> eos) {
        List<ItemRespDto> dtos = new ArrayList<>();
        DtoHelper.eoList2DtoList(eos, dtos, ItemRespDto.class);
        return dtos;
    }
}
