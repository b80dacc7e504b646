/*
 * Reads item data for other services: items by code or long code, shelf records filtered by shop
 * and item or SKU ids, extract codes by shelf, and batch item details. The detail path loads the
 * matching items first, then runs one batched query per related table using the found item ids,
 * and groups each result into a map keyed by item id. SKU prices are attached in queryItemSku
 * before SKUs are grouped. A final loop assembles one detail object per item, and the request's
 * field string decides which sections are filled. Apart from the injected data access beans, no
 * state is shared between calls.
 */
package com.yx.tcbj.center.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.aliyun.openservices.shade.com.google.common.collect.Maps;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.dtyunxi.cube.commons.dto.DtoHelper;
import com.dtyunxi.cube.utils.bean.CubeBeanUtils;
import com.dtyunxi.eo.BaseEo;
import com.dtyunxi.eo.SqlFilter;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.request.ItemPropGroupDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.DirsItemsRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemAttributesRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemDetailRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemMediasRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemPriceRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemPropRelationRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemShelfRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemSkuRespDto;
import com.dtyunxi.yundt.cube.center.item.biz.base.service.IItemAttributesService;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.DirDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.DirItemRelationDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ItemDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ItemMediasDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ItemPriceDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ItemPropRelationDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ItemSkuDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ShelfDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.DirEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.DirItemRelationEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemAttributesEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemMediasEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemPriceEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemPropRelationEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemSkuEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ShelfEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.StdItemPropRelationEo;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.yx.tcbj.center.api.dto.request.ItemAuthExtractCodeReqDto;
import com.yx.tcbj.center.api.dto.request.ItemDetailBatchReqDto;
import com.yx.tcbj.center.api.dto.request.ShelfExtReqDto;
import com.yx.tcbj.center.api.dto.response.ItemAuthExtractCodeRespDto;
import com.yx.tcbj.center.biz.service.IItemExtService;
import com.yx.tcbj.center.dao.das.ItemExtDas;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 商品
 *
 */
@Service
public class ItemExtServiceImpl implements IItemExtService {

    /**
     * Used directly through its mapper in queryByCodes and through select in the detail query.
     */
    @Autowired
    private ItemDas itemDas;
    @Autowired
    private ShelfDas shelfDas;
    private static Logger logger = LoggerFactory.getLogger(ItemExtServiceImpl.class);

    @Autowired
    private ItemPropRelationDas itemPropRelationDas;
    @Autowired
    private ItemSkuDas itemSkuDas;
    @Autowired
    private ItemPriceDas itemPriceDas;
    @Autowired
    private IItemAttributesService iItemAttributesService;
    @Autowired
    private ItemMediasDas itemMediasDas;
    @Autowired
    private DirItemRelationDas dirItemRelationDas;

    @Autowired
    private DirDas dirDas;

    /**
     * Handles the extract-code and long-code lookups, which this class passes straight through.
     */
    @Autowired
    private ItemExtDas itemExtDas;

    /**
     * 根据编码批量查商品
     *
     */
    @Override
    public List<ItemRespDto> queryByCodes(List<String> codes) {
        // The wrapper is built from an empty entity, so only the conditions added below constrain
        // the query.
        ItemEo itemEo = new ItemEo();
        LambdaQueryWrapper<ItemEo> itemEoLambdaQueryWrapper = Wrappers.lambdaQuery(itemEo);
        itemEoLambdaQueryWrapper.in(ItemEo::getCode, codes);
        // Keeps only rows whose dr column equals 0, in addition to the code match.
        itemEoLambdaQueryWrapper.eq(ItemEo::getDr, 0);
        List<ItemEo> itemEos = itemDas.getMapper().selectList(itemEoLambdaQueryWrapper);
        List<ItemRespDto> itemRespDto = Lists.newArrayList();
        // The result keeps the order the mapper returns, and it is empty when no code matches.
        CubeBeanUtils.copyCollection(itemRespDto, itemEos, ItemRespDto.class);
        return itemRespDto;
    }

    /**
     * 查询商品上架记录
     *
     */
    @Override
    public List<ItemShelfRespDto> queryItemShelf(ShelfExtReqDto shelfExtReqDto) {
        // A shop id list and at least one of the SKU or item id lists are both required. For
        // example, shopIds=[1] with empty skuIds and itemIds is logged and returns an empty list
        // without querying.
        if (CollectionUtils.isEmpty(shelfExtReqDto.getShopIds()) || (CollectionUtils.isEmpty(shelfExtReqDto.getSkuIds()) && CollectionUtils.isEmpty(shelfExtReqDto.getItemIds()))) {
            logger.info("查询上架商品入参错误：{}", JSON.toJSONString(shelfExtReqDto));
            return Lists.newArrayList();
        }
        ShelfEo shelfEo = ShelfEo.newInstance();
        // Matching request fields are copied onto the entity before the IN filters are attached.
        DtoHelper.dto2Eo(shelfExtReqDto, shelfEo);
        List<SqlFilter> sqlFilters = Lists.newArrayList();
        // Each non-empty id list adds its own IN filter, so when item ids and SKU ids are both
        // given, both filters are set.
        if (CollectionUtils.isNotEmpty(shelfExtReqDto.getItemIds())) {
            sqlFilters.add(SqlFilter.in("itemId", shelfExtReqDto.getItemIds()));
        }
        if (CollectionUtils.isNotEmpty(shelfExtReqDto.getSkuIds())) {
            sqlFilters.add(SqlFilter.in("skuId", shelfExtReqDto.getSkuIds()));
        }
        if (CollectionUtils.isNotEmpty(shelfExtReqDto.getShopIds())) {
            sqlFilters.add(SqlFilter.in("shopId", shelfExtReqDto.getShopIds()));
        }
        shelfEo.setSqlFilters(sqlFilters);
        List<ShelfEo> shelfEos = shelfDas.select(shelfEo);
        List<ItemShelfRespDto> shelfRespDtoList = Lists.newArrayList();
        DtoHelper.eoList2DtoList(shelfEos, shelfRespDtoList, ItemShelfRespDto.class);
        return shelfRespDtoList;
    }

    /**
     * 根据商品ID查询商品详情
     */
    @Override
    public List<ItemDetailRespDto> queryItemDetailByItemIds(ItemDetailBatchReqDto itemDetailBatchReqDto) {
        // With neither ids nor codes there is nothing to look up, so an empty list is returned.
        if (CollectionUtils.isEmpty(itemDetailBatchReqDto.getItemIds()) && CollectionUtils.isEmpty(itemDetailBatchReqDto.getItemCodes())) {
            return Lists.newArrayList();
        }
        // Comma-free substring flags such as "sku", "attributes" and "medias" in this string
        // decide which sections are filled. A blank value returns only the base item, its
        // properties and its property groups.
        String field = itemDetailBatchReqDto.getField();
        // 查询商品信息
        ItemEo itemEo = ItemEo.newInstance();
        List<SqlFilter> sqlFilters = Lists.newArrayList();
        // When ids and codes are both supplied, both IN filters are attached to the same item
        // query.
        if (CollectionUtils.isNotEmpty(itemDetailBatchReqDto.getItemIds())) {
            sqlFilters.add(SqlFilter.in("id", itemDetailBatchReqDto.getItemIds()));
        }
        if (CollectionUtils.isNotEmpty(itemDetailBatchReqDto.getItemCodes())) {
            sqlFilters.add(SqlFilter.in("code", itemDetailBatchReqDto.getItemCodes()));
        }
        itemEo.setSqlFilters(sqlFilters);
        List<ItemEo> itemEos = itemDas.select(itemEo);
        // If no item matches, every later query is skipped.
        if (CollectionUtils.isEmpty(itemEos)) {
            return Lists.newArrayList();
        }
        // The caller's request is overwritten with the distinct ids of the items actually found.
        // Every later query is keyed by these ids even when the request came in by codes only.
        List<Long> itemIds = itemEos.stream().map(e -> e.getId()).distinct().collect(Collectors.toList());
        itemDetailBatchReqDto.setItemIds(itemIds);

        // 查询商品属性
        ItemPropRelationEo itemPropRelationEo = ItemPropRelationEo.newInstance();
        List<SqlFilter> propSqlFilters = Lists.newArrayList();
        // This filter uses the column name item_id, while the shelf query uses property names such
        // as itemId.
        propSqlFilters.add(SqlFilter.in("item_id", itemDetailBatchReqDto.getItemIds()));
        itemPropRelationEo.setSqlFilters(propSqlFilters);
        List<ItemPropRelationEo> itemPropRelationEos = itemPropRelationDas.select(itemPropRelationEo);
        // Property relations are grouped by item id for lookup in the assembly loop.
        Map<Long, List<ItemPropRelationEo>> propMap = itemPropRelationEos.stream().collect(Collectors.groupingBy(StdItemPropRelationEo::getItemId));

        // 查询商品规格
        Map<Long, List<ItemSkuRespDto>> skuMap = queryItemSku(itemDetailBatchReqDto.getItemIds());

        // 查询基础属性
        Map<Long, List<ItemAttributesRespDto>> attrMap = Maps.newHashMap();
        // Attribute rows are converted and appended to a per-item list, creating the list on the
        // first row for each item id.
        List<ItemAttributesEo> itemAttributesEos = iItemAttributesService.queryByItemIds(itemDetailBatchReqDto.getItemIds());
        for (ItemAttributesEo itemAttributesEo : itemAttributesEos) {
            ItemAttributesRespDto attrRespDto = new ItemAttributesRespDto();
            DtoHelper.eo2Dto(itemAttributesEo, attrRespDto);
            List<ItemAttributesRespDto> attributesRespDtos = attrMap.get(itemAttributesEo.getItemId());
            attributesRespDtos = CollectionUtils.isNotEmpty(attributesRespDtos) ? attributesRespDtos : Lists.newArrayList();
            attributesRespDtos.add(attrRespDto);
            attrMap.put(itemAttributesEo.getItemId(), attributesRespDtos);

        }

        // 查询媒体信息
        HashMap<Long, List<ItemMediasRespDto>> mediasMap = Maps.newHashMap();
        ItemMediasEo itemMediasEo = new ItemMediasEo();
        List<SqlFilter> mediasSqlFilters = Lists.newArrayList();
        mediasSqlFilters.add(SqlFilter.in("item_id", itemDetailBatchReqDto.getItemIds()));
        itemMediasEo.setSqlFilters(mediasSqlFilters);
        // Media rows are grouped per item in the same get-or-create way as the attributes.
        List<ItemMediasEo> itemMediasEos = itemMediasDas.select(itemMediasEo);
        for (ItemMediasEo mediasEo : itemMediasEos) {
            ItemMediasRespDto itemMediasRespDto = new ItemMediasRespDto();
            DtoHelper.eo2Dto(mediasEo, itemMediasRespDto);
            List<ItemMediasRespDto> itemMediasRespDtos = mediasMap.get(mediasEo.getItemId());
            itemMediasRespDtos = CollectionUtils.isNotEmpty(itemMediasRespDtos) ? itemMediasRespDtos : Lists.newArrayList();
            itemMediasRespDtos.add(itemMediasRespDto);
            mediasMap.put(mediasEo.getItemId(), itemMediasRespDtos);
        }

        // Collects the directory ids of relations whose type is "shop", so that only those
        // directories are loaded below.
        Set<Long> shopDirIdSet = Sets.newHashSet();
        // 查商品分配关系
        Map<Long, List<DirsItemsRespDto>> dirMap = Maps.newHashMap();
        DirItemRelationEo dirItemRelationEo = new DirItemRelationEo();
        List<SqlFilter> dirItemRelationSqlFilters = Lists.newArrayList();
        dirItemRelationSqlFilters.add(SqlFilter.in("item_id", itemDetailBatchReqDto.getItemIds()));
        dirItemRelationEo.setSqlFilters(dirItemRelationSqlFilters);
        // Every directory relation is kept in dirMap whatever its type. Only the shop ones also
        // feed shopDirIdSet.
        List<DirItemRelationEo> dirItemRelationEos = dirItemRelationDas.select(dirItemRelationEo);
        for (DirItemRelationEo itemRelationEo : dirItemRelationEos) {
            DirsItemsRespDto dirsItemsRespDto = new DirsItemsRespDto();
            DtoHelper.eo2Dto(itemRelationEo, dirsItemsRespDto);
            List<DirsItemsRespDto> dirsItemsRespDtos = dirMap.get(itemRelationEo.getItemId());
            dirsItemsRespDtos = CollectionUtils.isNotEmpty(dirsItemsRespDtos) ? dirsItemsRespDtos : Lists.newArrayList();
            dirsItemsRespDtos.add(dirsItemsRespDto);
            dirMap.put(itemRelationEo.getItemId(), dirsItemsRespDtos);
            if (Objects.equals("shop", dirsItemsRespDto.getDirType())) {
                shopDirIdSet.add(dirsItemsRespDto.getDirId());
            }
        }

        Map<Long, DirEo> dirEoMap = Maps.newHashMap();
        // The directory query runs only when at least one shop relation exists; otherwise dirEoMap
        // stays empty.
        if (CollectionUtils.isNotEmpty(shopDirIdSet)) {
            DirEo dirEo = DirEo.newInstance();
            List<SqlFilter> dirSqlFilters = Lists.newArrayList();
            dirSqlFilters.add(SqlFilter.in("id", shopDirIdSet));
            dirEo.setSqlFilters(dirSqlFilters);
            List<DirEo> dirEos = dirDas.select(dirEo);
            // On a duplicate id the first directory is kept, which avoids the duplicate-key
            // exception that toMap throws without a merge function.
            dirEoMap = dirEos.stream().collect(Collectors.toMap(BaseEo::getId, e -> e, (e1, e2) -> e1));
        }
        // 数据转换
        List<ItemDetailRespDto> itemDetailDtos = Lists.newArrayList();
        // Output follows the order of itemEos, giving one detail object per found item.
        for (ItemEo eo : itemEos) {
            ItemDetailRespDto itemDetailDto = new ItemDetailRespDto();
            List<ItemPropRelationEo> targetPropEos = propMap.get(eo.getId());
            // 商品属性值
            if (CollectionUtils.isNotEmpty(targetPropEos)) {
                List<ItemPropRelationRespDto> propRespDtos = Lists.newArrayList();
                CubeBeanUtils.copyCollection(propRespDtos, targetPropEos, ItemPropRelationRespDto.class);
                itemDetailDto.setItemPropRelationRespDtos(propRespDtos);
            }

            String propGroupInfo = eo.getPropGroupInfo();
            if (StringUtils.isNotBlank(propGroupInfo)) {
                // propGroupInfo holds a JSON array, and each element is parsed into an
                // ItemPropGroupDto.
                List<ItemPropGroupDto> propGroupDtoList = JSON.parseArray(propGroupInfo, ItemPropGroupDto.class);
                itemDetailDto.setPropGroupDtoList(propGroupDtoList);
            }
            //实现查询出来的item进行转换返回
            ItemRespDto itemDto = new ItemRespDto();
            DtoHelper.eo2Dto(eo, itemDto);
            // A blank field stops here, so SKUs, attributes, media, directory relations, sale
            // channels and shop directory stay unset.
            if (StringUtils.isBlank(field)) {
                itemDetailDto.setItem(itemDto);
                itemDetailDtos.add(itemDetailDto);
                continue;
            }
            // 查询商品规格
            if (field.contains("sku")) {
                itemDetailDto.setItemSkuList(skuMap.get(eo.getId()));
            }
            //查询基础属性
            if (field.contains("attributes")) {
                itemDetailDto.setItemAttributesList(attrMap.get(eo.getId()));
            }
            //查询媒体信息
            if (field.contains("medias")) {
                itemDetailDto.setItemMediasList(mediasMap.get(eo.getId()));
            }
            //查询分配关系
            List<DirsItemsRespDto> dirsItemsRespDtos = dirMap.get(eo.getId());
            itemDetailDto.setDirsItemsList(dirsItemsRespDtos);
            itemDetailDto.setItem(itemDto);
            if (StringUtils.isNotBlank(eo.getSaleChannel())) {
                // Sale channels are stored as one dash-joined string. For example, "a-b" becomes
                // the list [a, b].
                itemDetailDto.setSaleChannels(Arrays.asList(eo.getSaleChannel().split("-")));
            }
            if (CollectionUtils.isNotEmpty(dirsItemsRespDtos)) {
                //取第一个店铺类目
                DirEo dirEo = null;
                // The scan stops at the first relation whose directory id was loaded as a shop
                // directory. For relations [dir 5 (not loaded), dir 9 (loaded)], directory 9 is
                // chosen.
                for (int i = 0; dirEo == null && i < dirsItemsRespDtos.size(); i++) {
                    dirEo = dirEoMap.get(dirsItemsRespDtos.get(i).getDirId());
                }
                // When no relation points to a loaded shop directory, shopDirId and shopDirName
                // stay unset.
                if (dirEo != null) {
                    itemDetailDto.setShopDirId(dirEo.getId());
                    itemDetailDto.setShopDirName(dirEo.getName());
                }
            }
            itemDetailDtos.add(itemDetailDto);
        }
        return itemDetailDtos;
    }

    /**
     * Loads the SKUs of the given items and all their prices in one query by SKU id. It groups the
     * prices per SKU, attaches them, and then groups the SKUs per item id.
     */
    private Map<Long, List<ItemSkuRespDto>> queryItemSku(List<Long> itemIds) {
        List<ItemSkuEo> itemSkuEoList = itemSkuDas.selectByItemIds(itemIds);
        List<Long> skuIdList = itemSkuEoList.stream().map(BaseEo::getId).collect(Collectors.toList());
        Map<Long, List<ItemPriceRespDto>> itemPriceMap = Maps.newHashMap();
        // With no SKUs, the price query is skipped and the price map stays empty.
        if (CollectionUtils.isNotEmpty(skuIdList)) {
            List<ItemPriceEo> itemPriceEoList = itemPriceDas.selectBySkuIds(skuIdList);
            for (ItemPriceEo itemPriceEo : itemPriceEoList) {
                ItemPriceRespDto priceRespDto = new ItemPriceRespDto();
                DtoHelper.eo2Dto(itemPriceEo, priceRespDto);
                // Prices are bucketed by their own skuId, using the same get-or-create list step
                // as the other maps.
                List<ItemPriceRespDto> priceList = itemPriceMap.get(priceRespDto.getSkuId());
                priceList = CollectionUtils.isEmpty(priceList) ? Lists.newArrayList() : priceList;
                priceList.add(priceRespDto);
                itemPriceMap.put(priceRespDto.getSkuId(), priceList);
            }
        }
        Map<Long, List<ItemSkuRespDto>> itemSkuDtoMap = Maps.newHashMap();
        for (ItemSkuEo itemSkuEo : itemSkuEoList) {
            ItemSkuRespDto itemSkuDto = new ItemSkuRespDto();
            DtoHelper.eo2Dto(itemSkuEo, itemSkuDto);
            // A SKU with no price rows gets a null price list, not an empty one.
            itemSkuDto.setItemPriceList(itemPriceMap.get(itemSkuDto.getId()));
            // SKUs are grouped by item id. Items with no SKUs have no key, so the caller's
            // skuMap.get returns null for them.
            List<ItemSkuRespDto> mapSkuDtoList = itemSkuDtoMap.get(itemSkuDto.getItemId());
            mapSkuDtoList = CollectionUtils.isEmpty(mapSkuDtoList) ? Lists.newArrayList() : mapSkuDtoList;
            mapSkuDtoList.add(itemSkuDto);
            itemSkuDtoMap.put(itemSkuDto.getItemId(), mapSkuDtoList);
        }
        return itemSkuDtoMap;
    }

    /**
     * Passes the request straight to the extension data access layer, with no checks or conversion
     * here.
     */
    @Override
    public List<ItemAuthExtractCodeRespDto> queryExaractCodeByShelf(ItemAuthExtractCodeReqDto reqDto) {
        return itemExtDas.queryExaractCodeByShelf(reqDto);
    }

    /**
     * 根据商品长编码查商品
     *
     */
    @Override
    public List<ItemRespDto> queryByItemLongCodes(List<String> itemCodes) {
        // Empty or null input returns null rather than an empty list, so callers must null-check
        // the result.
        return CollectionUtils.isEmpty(itemCodes) ? null : itemExtDas.queryByItemLongCodes(itemCodes);
    }
}
