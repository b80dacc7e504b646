/*
 * Returns one page of shelf items and fills each row with related data. The page comes from
 * ShelfExtDas. The data added to each row is its shelf SKUs with SKU details, stock balance and
 * prices, a first image, a brand name, back-category ids and names read from item attribute JSON,
 * and front-category relations. Ids are collected from the page first, so each related table is
 * queried once per page rather than once per row. The results are then joined in memory through
 * maps keyed by ids or by concatenated id strings. getItemShelfPage drives the flow and calls
 * queryItemShelfSkuMap for the SKU part.
 */
package com.yx.tcbj.center.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dtyunxi.cube.commons.dto.DtoHelper;
import com.dtyunxi.cube.utils.bean.CubeBeanUtils;
import com.dtyunxi.eo.BaseEo;
import com.dtyunxi.yundt.cube.center.item.api.base.constants.ItemStatus;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.request.DirItemRelativeReqDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.DirItemRelativeQueryRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemAttributesRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemPriceRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemShelfQueryRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemShelfSkuRespDto;
import com.dtyunxi.yundt.cube.center.item.biz.base.service.IItemAttributesService;
import com.dtyunxi.yundt.cube.center.item.biz.base.service.IItemSearchService;
import com.dtyunxi.yundt.cube.center.item.biz.base.service.IItemService;
import com.dtyunxi.yundt.cube.center.item.biz.base.service.IShelfCacheService;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.DirItemRelationDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ItemMediasDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ItemPriceDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ItemSkuDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ItemStorageDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ShelfDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ShelfPointsDeductionDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.vo.ShelfItemVo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemMediasEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemPriceEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemSkuEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemStorageEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ShelfEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.StdItemMediasEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.StdShelfEo;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.yx.tcbj.center.api.dto.request.ItemShelfQueryExtReqDto;
import com.yx.tcbj.center.biz.service.IShelfExtService;
import com.yx.tcbj.center.dao.das.ShelfExtDas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IShelfExtServiceImpl implements IShelfExtService {
    private static Logger logger = LoggerFactory.getLogger(IShelfExtServiceImpl.class);

    @Resource
    private ShelfDas shelfDas;
    @Resource
    private ItemMediasDas itemMediasDas;
    @Resource
    private ItemPriceDas itemPriceDas;
    public static final String SHELF_ITEM="SHELF_ITEM";
    @Resource
    private ShelfPointsDeductionDas shelfPointsDeductionDas;
    @Resource
    private ItemSkuDas itemSkuDas;
    @Resource
    private ItemStorageDas itemStorageDas;
    @Autowired
    private IShelfCacheService shelfCacheService;
    @Resource
    private IItemService itemService;
    @Resource
    private DirItemRelationDas dirItemRelationDas;
    @Resource
    private IItemSearchService itemSearchService;
    @Resource
    private IItemAttributesService itemAttributesService;
    @Resource
    private ShelfExtDas shelfExtDas;

    /**
     * Copies the request into a ShelfItemVo and pages it through ShelfExtDas. Every returned row
     * is converted and enriched in place, and the enriched list is wrapped in a new PageInfo. When
     * the page is null or has no rows, the returned list is empty.
     */
    @Override
    public PageInfo<ItemShelfQueryRespDto> getItemShelfPage(ItemShelfQueryExtReqDto itemShelfQueryReqDto, Integer pageNum, Integer pageSize) {
        List<ItemShelfQueryRespDto> dtoList = Lists.newLinkedList();
        ShelfItemVo shelfItemVo = new ShelfItemVo();
        // Fills the VO from request properties that share the same names, so only matching fields
        // become query conditions.
        CubeBeanUtils.copyProperties(shelfItemVo, itemShelfQueryReqDto);
        // groupBy defaults to 1 when the caller leaves it unset; the DAS query receives that
        // value.
        if (itemShelfQueryReqDto.getGroupBy() == null) {
            shelfItemVo.setGroupBy(1);
        }
        // A sold-out status is not queried as a status value. It turns on the sellOut flag and
        // clears itemStatus, so the query filters on the flag alone.
        if (ItemStatus.ITEM_SALE_OUT.getStatus().equals(itemShelfQueryReqDto.getItemStatus())) {
            shelfItemVo.setSellOut(true);
            shelfItemVo.setItemStatus(null);
        }
        PageInfo<ShelfItemVo> pageInfo = shelfExtDas.selectSelfItemByPage(shelfItemVo, pageNum, pageSize);
        if (pageInfo != null && CollectionUtils.isNotEmpty(pageInfo.getList())) {
            List<ShelfItemVo> voList = pageInfo.getList();
            CubeBeanUtils.copyCollection(dtoList, voList, ItemShelfQueryRespDto.class);
            // Distinct shop and item ids keep the batch queries for SKUs, media and attributes
            // free of repeated ids.
            List<Long> shopIdList = dtoList.stream().map(ItemShelfQueryRespDto::getShopId).distinct().collect(Collectors.toList());
            List<Long> itemIdList = dtoList.stream().map(ItemShelfQueryRespDto::getItemId).distinct().collect(Collectors.toList());
            // busType comes from the request, not from each row, so every SKU lookup uses the same
            // business type.
            Integer busType = itemShelfQueryReqDto.getBusType();

            Map<String, List<ItemShelfSkuRespDto>> itemShelfSkuRespDtoMap = queryItemShelfSkuMap(shopIdList, itemIdList, busType);
            Map<Long, List<ItemMediasEo>> itemMediaMap = Maps.newHashMap();
            List<ItemMediasEo> itemMediasEoList = itemMediasDas.selectByItemIds(itemIdList);
            if (CollectionUtils.isNotEmpty(itemMediasEoList)) {
                // Media are grouped by item id; the loop below takes the first medium's path1 as
                // the image, so list order decides the picture.
                itemMediaMap = itemMediasEoList.stream().collect(Collectors.groupingBy(StdItemMediasEo::getItemId));
            }
            // Brand ids skip nulls. Directory ids collect each row's own directory here, and the
            // attribute loop below adds back-category ids, so one name lookup covers both.
            Set<Long> brandIds = Sets.newHashSet();
            Set<Long> dirIds = Sets.newHashSet();
            for (ItemShelfQueryRespDto itemShelfQueryRespDto : dtoList) {
                if (Objects.nonNull(itemShelfQueryRespDto.getBrandId())) {
                    brandIds.add(itemShelfQueryRespDto.getBrandId());
                }

                dirIds.add(itemShelfQueryRespDto.getDirId());
            }

            List<ItemAttributesRespDto> itemAttributesRespDtos = this.itemAttributesService.queryItemAttrByItemIdList(itemIdList);
            Map<Long, List<Long>> dirListMap = new HashMap<>();
            for (ItemAttributesRespDto itemAttributesRespDto : itemAttributesRespDtos) {
                // Each attrs string is parsed as a JSON object and must hold a "backDirList" array
                // of ids. Its ids go into dirListMap under the item id and into the shared dirIds
                // set.
                JSONObject jsonObject = JSON.parseObject(itemAttributesRespDto.getAttrs());
                JSONArray backDirListJson = jsonObject.getJSONArray("backDirList");
                List<Long> backDirIds = backDirListJson.toJavaList(Long.class);
                dirListMap.put(itemAttributesRespDto.getItemId(), backDirIds);
                dirIds.addAll(backDirIds);
            }

            Map<Long, String> brandMap = this.itemService.getBrandMapByBrandIds(Lists.newArrayList(brandIds));
            Map<Long, String> dirMap = this.itemService.getDirMapByDirIds(Lists.newArrayList(dirIds));
            //前台类目
            List<Long> itemIds = dtoList.stream().map(ItemShelfQueryRespDto::getItemId).collect(Collectors.toList());
            List<Long> shopIds = dtoList.stream().map(ItemShelfQueryRespDto::getShopId).collect(Collectors.toList());
            List<Integer> busTypes = dtoList.stream().map(ItemShelfQueryRespDto::getBusType).distinct().collect(Collectors.toList());
            List<DirItemRelativeQueryRespDto> relativeQueryRespDtos= this.itemService.queryItemDirRelativeBatch(itemIds, shopIds, busTypes);
            // Relations are grouped under the string itemId + shopId + busType; for example item
            // 12, shop 3, busType 1 gives "1231". The lookup below builds the same string.
            Map<String, List<DirItemRelativeQueryRespDto>> dirRelativeMap = relativeQueryRespDtos.stream().collect(Collectors.groupingBy((o1) -> {
                return "" + o1.getItemId() +o1.getShopId() + o1.getBusType();
            }));
            // itemMediaMap is reassigned above, so this effectively final copy is what the lambda
            // captures.
            Map<Long, List<ItemMediasEo>> finalItemMediaMap = itemMediaMap;
            dtoList.forEach((dto) -> {
                List<ItemMediasEo> itemMediasEos = finalItemMediaMap.get(dto.getItemId());
                if (CollectionUtils.isNotEmpty(itemMediasEos)) {
                    dto.setImgPath(itemMediasEos.get(0).getPath1());
                }
                //把要查询前台类目的条件设置到dirItemRelativeReqDto这个对象中
                DirItemRelativeReqDto dirItemRelativeReqDto = new DirItemRelativeReqDto();
                dirItemRelativeReqDto.setDirType("front");
                dirItemRelativeReqDto.setItemId(dto.getItemId());
                dirItemRelativeReqDto.setShopId(dto.getShopId());
                dirItemRelativeReqDto.setBusType(dto.getBusType());
                // Looks up this row's front-category relations with the same itemId + shopId +
                // busType string used when grouping.
                List<DirItemRelativeQueryRespDto> dirItemRelativeQueryRespDtos = dirRelativeMap.get("" + dto.getItemId() + dto.getShopId() + dto.getBusType());
                if (CollectionUtils.isNotEmpty(dirItemRelativeQueryRespDtos)) {
                    //把查询到的前台类目按商品id和店铺id进行分组,然后取出本次需要的id
                    Map<String, List<DirItemRelativeQueryRespDto>> itemFrontDirMap = dirItemRelativeQueryRespDtos.stream().collect(Collectors.groupingBy((dirItemRelativeQueryRespDto) -> {
                        return dirItemRelativeQueryRespDto.getShopId().longValue() + dirItemRelativeQueryRespDto.getItemId().longValue() + "";
                    }));
                    List<DirItemRelativeQueryRespDto> dirItemRelativeQueryRespDtoList = itemFrontDirMap.get(dto.getShopId().longValue() + dto.getItemId().longValue() + "");
                    if (CollectionUtils.isNotEmpty(dirItemRelativeQueryRespDtoList)) {
                        // distinct is applied to ids and names separately, so the two lists can
                        // differ in length when names repeat.
                        dto.setFrontDirIdList(dirItemRelativeQueryRespDtoList.stream().map(DirItemRelativeQueryRespDto::getDirId).distinct().collect(Collectors.toList()));
                        dto.setFrontDirNameList(dirItemRelativeQueryRespDtoList.stream().map(DirItemRelativeQueryRespDto::getDirName).distinct().collect(Collectors.toList()));
                    }
                }

                // The key is shopId followed by itemId, as built at the end of
                // queryItemShelfSkuMap. Rows with no shelf SKUs get a null skuList.
                List<ItemShelfSkuRespDto> skuList = itemShelfSkuRespDtoMap.get("" + dto.getShopId() + dto.getItemId());
                dto.setSkuList(skuList);

                if (Objects.nonNull(dto.getBrandId())) {
                    String brand = brandMap.get(dto.getBrandId());
                    dto.setBrand(brand);
                }

                // dirMap holds names for both the row's own directory and its back categories,
                // because both id sets were merged before the lookup.
                dto.setDirName(dirMap.get(dto.getDirId()));
                List<Long> dirIdList = dirListMap.get(dto.getItemId());
                dto.setDirIdList(dirIdList);
                // dirNameList is set even when the item has no back categories, so callers get an
                // empty list rather than null. Names follow dirIdList order, and an id with no
                // name adds a null entry.
                List<String> dirNameList = new ArrayList<>();
                dto.setDirNameList(dirNameList);
                if (CollectionUtils.isNotEmpty(dirIdList)) {
                    for (Long dirId : dirIdList) {
                        String dirName = dirMap.get(dirId);
                        dirNameList.add(dirName);
                    }
                }

            });
        }

        PageInfo<ItemShelfQueryRespDto> resultPageInfo = new PageInfo<>();
        // Copies paging metadata such as totals and page numbers from the DAS result, but skips
        // list and navigatepageNums. The enriched DTO list is then set in place of list.
        CubeBeanUtils.copyProperties(resultPageInfo, pageInfo, "list", "navigatepageNums");
        resultPageInfo.setList(dtoList);
        return resultPageInfo;
    }

    /**
     * Builds SKU entries for the shelf rows that match the shop ids, item ids and busType. It adds
     * SKU details, stock balance and prices to each entry, then groups the entries under the
     * string shopId + itemId. When no shelf rows are found, the map is empty.
     */
    private Map<String, List<ItemShelfSkuRespDto>> queryItemShelfSkuMap(List<Long> shopIdList, List<Long> itemIdList, Integer busType) {
        Map<String, List<ItemShelfSkuRespDto>> itemShelfSkuMap = Maps.newHashMap();
        List<ShelfEo> shelfEoList = shelfDas.selectByParam(shopIdList, itemIdList, null, busType);
        if(CollectionUtils.isNotEmpty(shelfEoList)) {
            // Each shelf row becomes one entry, and the entry's id holds the shelf row's skuId,
            // not the shelf id. Later joins match on that id.
            List<ItemShelfSkuRespDto> itemShelfSkuRespDtoList = shelfEoList.stream().map(shelfEo -> {
                ItemShelfSkuRespDto itemShelfSkuRespDto = new ItemShelfSkuRespDto();
                itemShelfSkuRespDto.setShopId(shelfEo.getShopId());
                itemShelfSkuRespDto.setItemId(shelfEo.getItemId());
                itemShelfSkuRespDto.setId(shelfEo.getSkuId());
                itemShelfSkuRespDto.setPrice(shelfEo.getPrice());
                return itemShelfSkuRespDto;
            }).collect(Collectors.toList());

            List<Long> skuIdList = shelfEoList.stream().map(StdShelfEo::getSkuId).distinct().collect(Collectors.toList());
            List<ItemSkuEo> itemSkuEoList = itemSkuDas.selectItemSkuByIds(skuIdList);
            if (CollectionUtils.isNotEmpty(itemSkuEoList)) {
                // The map is keyed by SKU id; Collectors.toMap throws IllegalStateException if two
                // returned SKUs share an id. Entries whose SKU is not found keep code, name and
                // the other detail fields unset.
                Map<Long, ItemSkuEo> itemSkuEoMap = itemSkuEoList.stream().collect(Collectors.toMap(BaseEo::getId, Function.identity()));
                itemShelfSkuRespDtoList.forEach(itemShelfSkuRespDto -> {
                    ItemSkuEo itemSkuEo = itemSkuEoMap.get(itemShelfSkuRespDto.getId());
                    if(itemSkuEo!=null) {
                        itemShelfSkuRespDto.setCode(itemSkuEo.getCode());
                        itemShelfSkuRespDto.setName(itemSkuEo.getName());
                        itemShelfSkuRespDto.setCspuid(itemSkuEo.getCspuid());
                        itemShelfSkuRespDto.setAttr(itemSkuEo.getAttr());
                        itemShelfSkuRespDto.setCargoCode(itemSkuEo.getCargoCode());
                    }
                });
            }

            // Storage is queried with the three id lists independently, so it can return
            // combinations outside the shelf rows. Rows with any null id are dropped before
            // grouping by shopId + itemId + skuId.
            List<ItemStorageEo> itemStorageEoList = itemStorageDas.selectByParam(shopIdList, itemIdList, skuIdList);
            if (CollectionUtils.isNotEmpty(itemStorageEoList)) {
                Map<String, List<ItemStorageEo>> itemStorageEoMap = itemStorageEoList.stream().filter((itemStorageEo) -> {
                    return itemStorageEo.getShopId() != null && itemStorageEo.getItemId() != null && itemStorageEo.getSkuId() != null;
                }).collect(Collectors.groupingBy((itemStorageEo) -> {
                    return "" + itemStorageEo.getShopId() + itemStorageEo.getItemId() + itemStorageEo.getSkuId();
                }));
                itemShelfSkuRespDtoList.forEach((itemShelfSkuRespDto) -> {
                    List<ItemStorageEo> itemStorageEos = itemStorageEoMap.get("" + itemShelfSkuRespDto.getShopId() + itemShelfSkuRespDto.getItemId() + itemShelfSkuRespDto.getId());
                    if (CollectionUtils.isNotEmpty(itemStorageEos)) {
                        // Only the first storage record's balance is used when several share the
                        // same shop, item and SKU.
                        itemShelfSkuRespDto.setBalance(itemStorageEos.get(0).getBalance());
                    }

                });
            }

            List<ItemPriceEo> itemPriceEoList = itemPriceDas.selectBySkuIds(skuIdList);
            if (CollectionUtils.isNotEmpty(itemPriceEoList)) {
                List<ItemPriceRespDto> itemPriceRespDtoList = Lists.newArrayList();
                DtoHelper.eoList2DtoList(itemPriceEoList, itemPriceRespDtoList, ItemPriceRespDto.class);
                // Prices are grouped by SKU id. SKUs with no price rows get a null itemPriceList,
                // and a null list also stays when no prices are returned at all.
                Map<Long, List<ItemPriceRespDto>> itemPriceRespDtoMap = itemPriceRespDtoList.stream().collect(Collectors.groupingBy(ItemPriceRespDto::getSkuId, Collectors.toList()));
                itemShelfSkuRespDtoList.forEach((itemShelfSkuRespDto) -> {
                    itemShelfSkuRespDto.setItemPriceList(itemPriceRespDtoMap.get(itemShelfSkuRespDto.getId()));
                });
            }

            // The key concatenates shopId then itemId; for example, shop 3 and item 12 give "312".
            // getItemShelfPage uses that string to attach each row's skuList.
            itemShelfSkuMap = itemShelfSkuRespDtoList.stream().collect(Collectors.groupingBy((itemShelfSkuRespDto) -> {
                return "" + itemShelfSkuRespDto.getShopId() + itemShelfSkuRespDto.getItemId();
            }));
        }
        return itemShelfSkuMap;
    }

}
