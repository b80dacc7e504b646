/*
 * Answers read-only item queries by combining local data-access objects with remote shop, seller
 * and item query APIs into response DTOs. Lookups by long code map entity rows straight to DTOs.
 * The price and SKU-exclude queries start a PageHelper page and run one mapper query. They then
 * enrich each row with directory paths, prices, shelf retail prices, front-directory names or main
 * pictures. The shop item list joins items, SKUs, authorizations and media in memory, keyed by id.
 * The export page calls the remote shelf query, then adds shop names, long codes and external
 * codes.
 */
package com.yx.tcbj.center.biz.service.query.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.dtyunxi.cube.biz.commons.utils.Assert;
import com.dtyunxi.cube.commons.dto.DtoHelper;
import com.dtyunxi.cube.utils.bean.CubeBeanUtils;
import com.dtyunxi.eo.BaseEo;
import com.dtyunxi.eo.SqlFilter;
import com.dtyunxi.icommerce.utils.RestResponseHelper;
import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.customer.api.customer.query.ICustomerExtQueryApi;
import com.dtyunxi.yundt.cube.center.item.api.b2b.constants.ItemAuthEnum;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request.ItemAuthReqDto;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.response.ItemAuthRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.request.ItemShelfQueryReqDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.DirectoryItemRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemDetailBaseInfoRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemMediasRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemShelfQueryRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemSkuInfoRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemSkuRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.query.IItemQueryApi;
import com.dtyunxi.yundt.cube.center.item.biz.b2b.service.ItemAuthService;
import com.dtyunxi.yundt.cube.center.item.biz.base.service.IDirService;
import com.dtyunxi.yundt.cube.center.item.biz.base.service.IDirectoryItemService;
import com.dtyunxi.yundt.cube.center.item.dao.b2b.das.ItemAuthDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.DirDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.DirItemRelationDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ItemAttributesDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ItemDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ItemMediasDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ItemPriceDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ItemSkuDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ShelfDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.vo.ItemVo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.b2b.ItemAuthEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.DirEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.DirItemRelationEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemMediasEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemPriceEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemSkuEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ShelfEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.StdDirEo;
import com.dtyunxi.yundt.cube.center.shop.api.dto.request.SellerToBQueryReqDto;
import com.dtyunxi.yundt.cube.center.shop.api.dto.response.SellerRespDto;
import com.dtyunxi.yundt.cube.center.shop.api.dto.response.SellerToBListRespDto;
import com.dtyunxi.yundt.cube.center.shop.api.dto.response.ShopBaseDto;
import com.dtyunxi.yundt.cube.center.shop.api.query.ISellerExtQueryApi;
import com.dtyunxi.yundt.cube.center.shop.api.query.IShopQueryApi;
import com.dtyunxi.yundt.module.context.api.IContext;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.yx.tcbj.center.api.dto.request.ItemExportQueryReqDto;
import com.yx.tcbj.center.api.dto.request.ItemPricePageReqDto;
import com.yx.tcbj.center.api.dto.request.ItemShopQueryReqDto;
import com.yx.tcbj.center.api.dto.request.ItemSkuExcludeReqDto;
import com.yx.tcbj.center.api.dto.request.ItemSkuInfoReqDto;
import com.yx.tcbj.center.api.dto.response.ItemExportQueryRespDto;
import com.yx.tcbj.center.api.dto.response.ItemPricePageRespDto;
import com.yx.tcbj.center.api.dto.response.ItemSkuExcludeRespDto;
import com.yx.tcbj.center.api.dto.response.SpecsPriceRespDto;
import com.yx.tcbj.center.biz.service.query.IItemCenterQueryService;
import com.yx.tcbj.center.dao.ItemExtVo;
import com.yx.tcbj.center.dao.das.ItemExtDas;
import com.yx.tcbj.center.dao.das.SellerSkuPriceDas;
import com.yx.tcbj.center.dao.eo.ItemSellerSkuPriceEo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class ItemCenterQueryServiceImpl implements IItemCenterQueryService {
    /**
     * Used by the price page query; the export query and its helper log through logger below,
     * which is bound to the same class.
     */
    private static final Logger log = LoggerFactory.getLogger(ItemCenterQueryServiceImpl.class);


    @Resource
    private ItemDas itemDas;

    @Resource
    private DirDas dirDas;

    @Resource
    private ItemAttributesDas itemAttributesDas;

    @Resource
    private SellerSkuPriceDas sellerSkuPriceDas;

    @Resource
    private IDirectoryItemService directoryItemService;

    @Resource
    private DirItemRelationDas dirItemRelationDas;

    @Resource
    private IDirService dirService;

    @Resource
    private ItemPriceDas itemPriceDas;

    @Resource
    private ItemSkuDas itemSkuDas;

    @Resource
    private ItemAuthDas itemAuthDas;

    @Resource
    private ICustomerExtQueryApi customerExtQueryApi;

    @Resource
    private IShopQueryApi shopQueryApi;

    @Resource
    private ShelfDas shelfDas;

    @Resource
    private IItemQueryApi itemQueryApi;

    @Resource
    private ItemMediasDas itemMediasDas;

    @Resource
    private ItemExtDas itemExtDas;

    @Resource
    private IContext context;

    @Resource
    private HttpServletRequest request;

    @Resource
    private ItemAuthService itemAuthService;

    @Resource
    private ISellerExtQueryApi sellerExtQueryApi;

    private static final Logger logger = LoggerFactory.getLogger(ItemCenterQueryServiceImpl.class);


    /**
     * one() looks for a single row whose long_code column equals the argument. A new ItemRespDto
     * is returned every time, filled from that entity by DtoHelper.
     */
    @Override
    public ItemRespDto queryByLongCode(String longCode) {
        ItemEo itemEo = itemDas.filter().eq("long_code", longCode).one();
        ItemRespDto itemRespDto = new ItemRespDto();
        DtoHelper.eo2Dto(itemEo, itemRespDto);
        return itemRespDto;
    }

    /**
     * Selects items whose long_code is in the list. When nothing matches, a new empty list is
     * returned; otherwise each entity is copied into an ItemRespDto in query order.
     */
    @Override
    public List<ItemRespDto> queryByLongCodeList(List<String> longCodeList) {
        List<ItemEo> list = itemDas.filter()
                .in("long_code", longCodeList).list();

        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>(0);
        }
        List<ItemRespDto> itemRespDtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(list, itemRespDtoList, ItemRespDto.class);
        return itemRespDtoList;
    }

    /**
     * Pages seller SKU price rows after widening the directory filter. It then splits each row's
     * comma-joined SKU, attribute and price columns into per-SKU spec entries and attaches the
     * directory level path and names.
     */
    @Override
    public PageInfo<ItemPricePageRespDto> queryPriceByPage(ItemPricePageReqDto filter) {

        // Ids found here are appended to the request's own dirIds list, so the caller's object is
        // changed in place and the ids it already held stay in the filter.
        if (CollectionUtils.isNotEmpty(filter.getDirIds())) {

            Set<Long> dirIds = new HashSet<>();
            // With exactly two ids, the directory whose id equals the second element is selected
            // and its id added, so [5, 12] becomes [5, 12, 12] when directory 12 exists.
            if (filter.getDirIds().size() == 2) {

                DirEo parentEo = new DirEo();
                parentEo.setId(filter.getDirIds().get(1));
                List<DirEo> parentEoEos = dirDas.select(parentEo);
                if (CollectionUtils.isNotEmpty(parentEoEos)) {
                    List<Long> parentIds = parentEoEos.stream().map(BaseEo::getId).collect(Collectors.toList());
                    dirIds.addAll(parentIds);
                }

            } else if (filter.getDirIds().size() == 1) {
                DirEo rootEo = new DirEo();
                rootEo.setParentId(filter.getDirIds().get(0));

                List<DirEo> rootEos = dirDas.select(rootEo);
                if (CollectionUtils.isNotEmpty(rootEos)) {
                    List<Long> rootIds = rootEos.stream().map(BaseEo::getId).collect(Collectors.toList());
                    dirIds.addAll(rootIds);
                }
            } else {
                // With three or more ids, only the first element is used. Directories whose rootId
                // equals it and those whose parentId equals it are both added, and the HashSet
                // keeps ids found by both queries once.
                DirEo rootEo = new DirEo();
                rootEo.setRootId(filter.getDirIds().get(0));

                List<DirEo> rootEos = dirDas.select(rootEo);
                if (CollectionUtils.isNotEmpty(rootEos)) {
                    List<Long> rootIds = rootEos.stream().map(BaseEo::getId).collect(Collectors.toList());
                    dirIds.addAll(rootIds);
                }

                DirEo parentEo = new DirEo();
                parentEo.setParentId(filter.getDirIds().get(0));
                List<DirEo> parentEoEos = dirDas.select(parentEo);
                if (CollectionUtils.isNotEmpty(parentEoEos)) {
                    List<Long> parentIds = parentEoEos.stream().map(BaseEo::getId).collect(Collectors.toList());
                    dirIds.addAll(parentIds);
                }
            }
            // addAll needs a modifiable list on the request.
            filter.getDirIds().addAll(dirIds);
        }

        // A null or 0 pageFlag pages the query, and any other value runs it unpaged. startPage
        // binds to the next query on this thread, so nothing may query between it and
        // queryPriceByPage.
        if (Objects.isNull(filter.getPageFlag()) ||
                filter.getPageFlag().equals(0)) {
            PageHelper.startPage(filter.getPageNum(), filter.getPageSize());
        }
        PageInfo<ItemSellerSkuPriceEo> eoPageInfo = sellerSkuPriceDas.queryPriceByPage(filter);
        log.info("========>:{}", eoPageInfo);

        PageInfo<ItemPricePageRespDto> dtoPageInfo = new PageInfo<>();

        // 复制属性但ignore掉list和navigatepageNums属性
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");
        // Filled from the page's entity rows in the same order, then set as the list of the copied
        // page header at the end.
        List<ItemPricePageRespDto> dtoList = new ArrayList<>();

        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, ItemPricePageRespDto.class);

        if (CollectionUtils.isNotEmpty(dtoList)) {

            // The distinct directory ids of this page are resolved in one call. The loop below
            // matches a row to the level list whose last element has the row's dirId.
            List<Long> dirIds = dtoList.stream().map(ItemPricePageRespDto::getDirId)
                    .distinct().collect(Collectors.toList());

            List<List<DirectoryItemRespDto>> dirLevels = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(dirIds)) {
                dirLevels = directoryItemService.queryDirLevels(dirIds);
            }
            for (ItemPricePageRespDto dto : dtoList) {

                //处理规格
                List<SpecsPriceRespDto> specsPriceRespDtos = new ArrayList<>();
                // skuIds, attr, price and supplyPrice are comma-joined strings, and position i in
                // each describes the same SKU. With skuIds "11,12", attr "30g,60g", price "9.9,18"
                // and supplyPrice "7,14", two entries result: (11, 30g, 9.9, 7) and (12, 60g, 18,
                // 14). A non-numeric piece throws NumberFormatException and fails the whole call.
                if (StringUtils.isNotEmpty(dto.getSkuIds())) {

                    List<String> skuIdList = Arrays.asList(dto.getSkuIds().split(","));
                    List<String> arrtList = Arrays.asList(dto.getAttr().split(","));
                    // Entries are built only when both price columns are present and all four
                    // split lists have the same length; otherwise the row gets an empty spec list.
                    // split drops trailing empty pieces, which can make the lengths differ.
                    if (dto.getPrice() != null && dto.getSupplyPrice() != null) {
                        List<String> priceList = Arrays.asList(dto.getPrice().split(","));
                        List<String> supplyPriceList = Arrays.asList(dto.getSupplyPrice().split(","));
                        if (skuIdList.size() == arrtList.size() && skuIdList.size() == priceList.size() &&
                                skuIdList.size() == supplyPriceList.size()) {
                            for (int i = 0; i < skuIdList.size(); i++) {

                                SpecsPriceRespDto specsPriceRespDto = new SpecsPriceRespDto();
                                specsPriceRespDto.setSkuId(Long.valueOf(skuIdList.get(i)));
                                specsPriceRespDto.setSpecs(arrtList.get(i));
                                specsPriceRespDto.setRetailPrice(new BigDecimal(priceList.get(i)));
                                specsPriceRespDto.setSupplyPrice(new BigDecimal(supplyPriceList.get(i)));
                                specsPriceRespDtos.add(specsPriceRespDto);
                            }
                        }
                    }
                }


                if (CollectionUtils.isNotEmpty(specsPriceRespDtos)) {
                    // The TreeSet sorts entries by ascending skuId and keeps only the first entry
                    // added for a repeated skuId. skuIds "12,11,12" thus yield entries for 11 and
                    // then 12, where the 12 entry is the first one.
                    Set<SpecsPriceRespDto> specs = new TreeSet<SpecsPriceRespDto>((o1, o2) -> o1.getSkuId().compareTo(o2.getSkuId()));
                    specs.addAll(specsPriceRespDtos);
                    List<SpecsPriceRespDto> specsDtos = new ArrayList<>(specs);
                    dto.setSpecsPriceRespDtos(specsDtos);
                } else {
                    dto.setSpecsPriceRespDtos(specsPriceRespDtos);
                }

                // Rows without a dirId get no directory path. If several level lists end with the
                // row's directory, the last one visited wins.
                if (Objects.nonNull(dto.getDirId())) {

                    for (List<DirectoryItemRespDto> dirLevel : dirLevels) {

                        if (dto.getDirId().equals(dirLevel.get(dirLevel.size() - 1).getId())) {
                            List<String> dirName = new ArrayList<>();
                            dto.setDirectoryItemRespDtos(dirLevel);
                            // Index 0 is skipped, so levels [root, A, B] give the name list [A,
                            // B].
                            for (int i = 0; i < dirLevel.size(); i++) {
                                if (i > 0) {
                                    dirName.add(dirLevel.get(i).getName());
                                }
                            }
                            dto.setDirNameList(dirName);
                            log.info("dirName===>:{}", dirName);

                        }
                    }
                }
            }
        }
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }


    /**
     * Widens the front and back directory filters to their linked and child ids and pages item SKU
     * rows. Each row is then enriched with its main picture, shelf retail price, sell price,
     * back-directory name and front-directory ids and names.
     */
    @Override
    public PageInfo<ItemSkuExcludeRespDto> findItemSkuExclude(ItemSkuExcludeReqDto itemSkuExcludeReqDto) {
        // If the requested directories resolve to no ids, the method returns null rather than an
        // empty page, and callers must handle that.
        if (CollectionUtils.isNotEmpty(itemSkuExcludeReqDto.getDirIds())) {
            List<Long> dirIdList = this.dirService.getLinkAndChildDirIdList(itemSkuExcludeReqDto.getDirIds(), itemSkuExcludeReqDto.getInstanceId(), itemSkuExcludeReqDto.getTenantId());
            if (CollectionUtils.isEmpty(dirIdList)) {
                return null;
            }
            itemSkuExcludeReqDto.setDirIds(dirIdList);
        }
        if (CollectionUtils.isNotEmpty(itemSkuExcludeReqDto.getBackDirIds())) {
            List<Long> backDirIds = this.dirService.getLinkAndChildDirIdList(itemSkuExcludeReqDto.getBackDirIds(), itemSkuExcludeReqDto.getInstanceId(), itemSkuExcludeReqDto.getTenantId());
            if (CollectionUtils.isEmpty(backDirIds)) {
                return null;
            }
            itemSkuExcludeReqDto.setBackDirIds(backDirIds);
        }
        // The list returned is the PageHelper page for this thread. Building a PageInfo from it at
        // the end is what carries the total and page counts into the result.
        List<ItemExtVo> itemEoList = pageItemSkuExclude(itemSkuExcludeReqDto);
        ArrayList<ItemSkuExcludeRespDto> itemSkuExcludeRespDtos = new ArrayList<>();
        Set<Long> itemIds = itemEoList.stream().map(ItemVo::getItemId).collect(Collectors.toSet());
        // Front-directory relations for every item on the page are read in one query. Each item's
        // directory ids are deduplicated through a set, and all ids are gathered so the names come
        // back in a single lookup.
        List<DirItemRelationEo> dirItemRelationEos = dirItemRelationDas.selectByItemIdsAndDirType(Lists.newArrayList(itemIds), "front");
        Map<Long, List<DirItemRelationEo>> groupDirItemEo = dirItemRelationEos.stream().collect(Collectors.groupingBy(DirItemRelationEo::getItemId, Collectors.toList()));
        Set<Long> allFrontDirIdSet = Sets.newHashSet();
        Map<Long, List<Long>> frontDirIdsMap = new HashMap<>();
        for (Map.Entry<Long, List<DirItemRelationEo>> groupDirItemEntry : groupDirItemEo.entrySet()) {
            Long key = groupDirItemEntry.getKey();
            List<DirItemRelationEo> itemDirRelationEos = groupDirItemEntry.getValue();
            Set<Long> frontDirIdSet = Sets.newHashSet();
            for (DirItemRelationEo dirItemRelationEo : itemDirRelationEos) {
                frontDirIdSet.add(dirItemRelationEo.getDirId());
            }
            allFrontDirIdSet.addAll(frontDirIdSet);
            frontDirIdsMap.put(key, Lists.newArrayList(frontDirIdSet));
        }

        List<DirEo> frontDirEos = dirDas.selectByIds(Lists.newArrayList(allFrontDirIdSet));
        // When a directory id occurs twice, the merge function keeps the first name.
        Map<Long, String> frontDirNameMap = frontDirEos.stream().collect(Collectors.toMap(DirEo::getId, StdDirEo::getName, (e1, e2) -> e1));

        // Price rows are fetched once for all non-null SKU ids and grouped by SKU. Back
        // directories are fetched by the rows' dirIds and grouped by id, so each group holds the
        // one directory with that id.
        List<Long> skuIds = itemEoList.stream().filter(bean -> null != bean.getSkuId()).map(ItemVo::getSkuId).collect(Collectors.toList());
        List<ItemPriceEo> itemPriceEos = itemPriceDas.selectBySkuIds(skuIds);
        Map<Long, List<ItemPriceEo>> group = itemPriceEos.stream().collect(Collectors.groupingBy(ItemPriceEo::getSkuId, Collectors.toList()));
        List<Long> collectDirId = itemEoList.stream().filter(bean -> null != bean.getDirId()).map(ItemVo::getDirId).collect(Collectors.toList());
        List<DirEo> dirEos = dirDas.selectByIds(collectDirId);
        Map<Long, List<DirEo>> groupDirEo = dirEos.stream().collect(Collectors.groupingBy(DirEo::getId, Collectors.toList()));
        for (ItemExtVo itemVo : itemEoList) {
            ItemSkuExcludeRespDto newOne = new ItemSkuExcludeRespDto();
            BeanUtils.copyProperties(itemVo, newOne);
            // getMainPic runs one media query per row.
            newOne.setPath(getMainPic(itemVo.getItemId()));
            newOne.setShopId(itemVo.getShopId());
            itemSkuExcludeRespDtos.add(newOne);
            List<ItemPriceEo> skuPriceEos = group.get(itemVo.getSkuId());
            List<DirEo> selectDirEo = groupDirEo.get(itemVo.getDirId());
            // The shelf and sell price lookups happen only when the SKU has price rows. Without
            // them, both prices stay at whatever the property copy set, even if a shelf record
            // exists.
            if (!CollectionUtils.isEmpty(skuPriceEos)) {
                Map<String, List<ItemPriceEo>> priceTypeMap = skuPriceEos.stream().collect(Collectors.groupingBy(ItemPriceEo::getPriceType, Collectors.toList()));
                // The shelf query asks for this SKU in the request's shop, with status 1 and dr 0,
                // newest updateTime first. The first record therefore gives the retail price, and
                // the first row of price type PRICE gives the sell price.
                ShelfEo selectItem = new ShelfEo();
                selectItem.setOrderByDesc("updateTime");
                selectItem.setSkuId(itemVo.getSkuId());
                selectItem.setStatus(1);
                selectItem.setShopId(itemSkuExcludeReqDto.getShopId());
                selectItem.setDr(0);
                List<ShelfEo> shelfEos = shelfDas.selectList(selectItem);
                List<ItemPriceEo> price = priceTypeMap.get("PRICE");
                newOne.setRetailPrice(CollectionUtils.isEmpty(shelfEos) ? null : shelfEos.get(0).getPrice());
                newOne.setSellPrice(CollectionUtils.isEmpty(price) ? null : price.get(0).getPrice());

            }

            if (!CollectionUtils.isEmpty(selectDirEo)) {
                newOne.setDirName(selectDirEo.get(0).getName());
            }
            // Names follow the ids by position. An id with no directory row yields a null name at
            // that position. The ids come from a HashSet, so their order is not defined.
            List<Long> frontDirIds = frontDirIdsMap.get(itemVo.getItemId());
            if (CollectionUtils.isNotEmpty(frontDirIds)) {
                newOne.setFrontDirIds(frontDirIds);
                List<String> frontDirNames = Lists.newArrayList();
                for (Long frontDirId : frontDirIds) {
                    String frontDirName = frontDirNameMap.get(frontDirId);
                    frontDirNames.add(frontDirName);
                }
                newOne.setFrontDirNames(frontDirNames);
            }

        }
        // The page header is copied from the PageHelper page without its list. The list is then
        // replaced by the DTOs, which keep the page's row order.
        PageInfo<ItemSkuExcludeRespDto> result = new PageInfo<>();
        CubeBeanUtils.copyProperties(result, new PageInfo<>(itemEoList), "list", "navigatepageNums");
        result.setList(itemSkuExcludeRespDtos);
        return result;
    }

    /**
     * Lists what a shop may sell out of the given item codes. It returns one entry per distinct
     * SKU that has an authorization row for the request's shop and target type. Each entry carries
     * its item fields, the SKU's attributes, an extension map with subType, the item's media and a
     * one-element SKU list.
     */
    @Override
    public List<ItemDetailBaseInfoRespDto> queryShopItemList(ItemShopQueryReqDto itemShopQueryReqDto) {

        // 商品信息结果集
        List<ItemDetailBaseInfoRespDto> itemDetailBaseInfoRespDtoList = Lists.newArrayList();

        // 商品编码列表
        List<String> itemCodes = itemShopQueryReqDto.getItemCodes();
        // The list must be non-empty both before and after nulls are removed, so [null] passes the
        // first check and fails the second with code 100004. removeAll edits the caller's list.
        Assert.isTrue(CollectionUtils.isNotEmpty(itemCodes), "100003", "商品编码不能为空");
        itemCodes.removeAll(Collections.singleton(null));
        Assert.isTrue(CollectionUtils.isNotEmpty(itemCodes), "100004", "商品编码不能为空");

        // 查询商品基本信息
        ItemEo itemEo = new ItemEo();
        LambdaQueryWrapper<ItemEo> queryWrapper = new LambdaQueryWrapper<>(itemEo).in(ItemEo::getCode, itemCodes);
        List<ItemEo> itemEoList = itemDas.getMapper().selectList(queryWrapper);
        if (CollectionUtils.isEmpty(itemEoList))
            return itemDetailBaseInfoRespDtoList;

        // 查询商品SKU信息
        List<Long> itemIdList = itemEoList.stream().map(ItemEo::getId).collect(Collectors.toList());
        ItemSkuEo itemSkuEo = new ItemSkuEo();
        LambdaQueryWrapper<ItemSkuEo> skuQueryWrapper = new LambdaQueryWrapper<>(itemSkuEo).in(ItemSkuEo::getItemId, itemIdList);
        List<ItemSkuEo> itemSkuEoList = itemSkuDas.getMapper().selectList(skuQueryWrapper);
        // Items without SKUs end the call with an empty list, because authorizations are looked up
        // by SKU id.
        if (CollectionUtils.isEmpty(itemSkuEoList))
            return itemDetailBaseInfoRespDtoList;

        // 查询客户商品授权列表
        List<Long> skuIdList = itemSkuEoList.stream().map(ItemSkuEo::getId).collect(Collectors.toList());
        ItemAuthEo itemAuthEo = new ItemAuthEo();
        // Only authorization rows whose businessId is one of these SKU ids and whose target id and
        // type equal the request's shopId and targetType count. These rows decide which SKUs
        // appear in the result.
        LambdaQueryWrapper<ItemAuthEo> skuAuthQueryWrapper = new LambdaQueryWrapper<>(itemAuthEo).in(ItemAuthEo::getBusinessId, skuIdList)
                .eq(ItemAuthEo::getTargetId, itemShopQueryReqDto.getShopId()).eq(ItemAuthEo::getTargetType, itemShopQueryReqDto.getTargetType());
        List<ItemAuthEo> itemAuthEoList = itemAuthDas.getMapper().selectList(skuAuthQueryWrapper);


        // 查询商品图片信息
        ItemMediasEo itemMediasEo = new ItemMediasEo();
        LambdaQueryWrapper<ItemMediasEo> itemMediasEoQueryWrapper = new LambdaQueryWrapper<>(itemMediasEo).in(ItemMediasEo::getItemId, itemIdList);
        List<ItemMediasEo> itemMediasEoList = itemMediasDas.getMapper().selectList(itemMediasEoQueryWrapper);
        // Stays null when no item has media; the loop checks for null before reading it.
        Map<Long, List<ItemMediasRespDto>> itemMediaListMap = null;
        if (CollectionUtils.isNotEmpty(itemMediasEoList)) {
            List<ItemMediasRespDto> itemMediasList = Lists.newArrayList();
            DtoHelper.eoList2DtoList(itemMediasEoList, itemMediasList, ItemMediasRespDto.class);
            itemMediaListMap = itemMediasList.stream().collect(Collectors.groupingBy(ItemMediasRespDto::getItemId));
        }

        List<Long> businessIdList = itemAuthEoList.stream().map(ItemAuthEo::getBusinessId).collect(Collectors.toList());

        // Collectors.toMap without a merge function throws IllegalStateException on a repeated id,
        // so these maps rely on each id occurring once in its list.
        Map<Long, ItemEo> itemEoMap = itemEoList.stream().collect(Collectors.toMap(ItemEo::getId, Function.identity()));
        Map<Long, ItemSkuEo> itemSkuMap = itemSkuEoList.stream().collect(Collectors.toMap(ItemSkuEo::getId, Function.identity()));

        // 获取商品信息
        Map<Long, List<ItemMediasRespDto>> finalItemMediaListMap = itemMediaListMap;

        // distinct makes an SKU with several matching authorization rows produce one entry.
        // Entries follow the order in which SKUs first appear among the authorizations, and an SKU
        // or item missing from the maps is skipped.
        businessIdList.stream().distinct().forEach(businessId -> {
            ItemSkuEo skuEo = itemSkuMap.get(businessId);
            if (skuEo != null) {
                ItemEo item = itemEoMap.get(skuEo.getItemId());
                if (item != null) {
                    ItemDetailBaseInfoRespDto itemDetailBaseInfoRespDto = new ItemDetailBaseInfoRespDto();
                    BeanUtils.copyProperties(item, itemDetailBaseInfoRespDto);
                    itemDetailBaseInfoRespDto.setAttrs(skuEo.getAttr());
                    Map<String, Object> map = new HashMap<>();
                    map.put("subType", item.getSubType());
                    itemDetailBaseInfoRespDto.setExtFields(map);

                    // 图片列表
                    if (finalItemMediaListMap != null) {
                        // Items without media get a null media list.
                        itemDetailBaseInfoRespDto.setItemMediasList(finalItemMediaListMap.get(item.getId()));
                    }

                    // SKU列表
                    List<ItemSkuInfoRespDto> itemSkuList = Lists.newArrayList();
                    ItemSkuInfoRespDto itemSkuInfoRespDto = new ItemSkuInfoRespDto();
                    BeanUtils.copyProperties(skuEo, itemSkuInfoRespDto);
                    itemSkuList.add(itemSkuInfoRespDto);
                    itemDetailBaseInfoRespDto.setItemSkuList(itemSkuList);
                    itemDetailBaseInfoRespDtoList.add(itemDetailBaseInfoRespDto);
                }
            }
        });
        return itemDetailBaseInfoRespDtoList;
    }

    /**
     * Defaults to page 1 and size 10 when the request leaves them null. Because startPage binds to
     * the next query on this thread, the DAS call must follow it directly.
     */
    private List<ItemExtVo> pageItemSkuExclude(ItemSkuExcludeReqDto itemSkuExcludeReqDto) {
        PageHelper.startPage(itemSkuExcludeReqDto.getPageNum() == null ? 1 : itemSkuExcludeReqDto.getPageNum(), itemSkuExcludeReqDto.getPageSize() == null ? 10 : itemSkuExcludeReqDto.getPageSize());
        return itemExtDas.pageItemSkuExclude(itemSkuExcludeReqDto);
    }

    /**
     * Returns path1 of the first media row for the item, or null when there is none.
     */
    private String getMainPic(Long itemId) {
        List<ItemMediasEo> itemMediasEoList = this.itemMediasDas.selectByItemId(itemId);
        return CollectionUtils.isNotEmpty(itemMediasEoList) ? itemMediasEoList.get(0).getPath1() : null;
    }

    /**
     * Builds one example entity from the optional organization, status and item code filters, each
     * set only when given, and selects matching items. It then loads their SKUs with one IN query
     * and returns one row per SKU paired with its item.
     */
    @Override
    public List<com.yx.tcbj.center.api.dto.response.ItemSkuInfoRespDto> queryItemSkuInfo(ItemSkuInfoReqDto reqDto) {
        List<com.yx.tcbj.center.api.dto.response.ItemSkuInfoRespDto> respDtos = new ArrayList<>();
        ItemEo itemEo = new ItemEo();
        if (Objects.nonNull(reqDto.getOrganizationId())) {
            itemEo.setOrganizationId(reqDto.getOrganizationId());
        }
        if (Objects.nonNull(reqDto.getStatus())) {
            itemEo.setStatus(reqDto.getStatus());
        }
        if (CollectionUtil.isNotEmpty(reqDto.getItemCodes())) {
            itemEo.setSqlFilters(Collections.singletonList(SqlFilter.in("code", reqDto.getItemCodes())));
        }
        List<ItemEo> itemEos = itemDas.select(itemEo);
        if (CollectionUtil.isEmpty(itemEos)) {
            return respDtos;
        }
        ItemSkuEo itemSkuEo = new ItemSkuEo();
        itemSkuEo.setSqlFilters(Collections.singletonList(SqlFilter.in("item_id", itemEos.stream().map(BaseEo::getId).collect(
                Collectors.toList()))));
        List<ItemSkuEo> itemSkuEos = itemSkuDas.select(itemSkuEo);
        if (CollectionUtils.isNotEmpty(itemSkuEos)) {
            for (ItemSkuEo itemSku : itemSkuEos) {
                for (ItemEo item : itemEos) {
                    // Ids are compared by longValue so that equal values in distinct Long objects
                    // match. The nested loop visits every SKU and item pair, so the work grows
                    // with SKUs times items.
                    if (Objects.nonNull(itemSku) && Objects.nonNull(item) && Objects.nonNull(itemSku.getItemId()) && Objects.nonNull(item.getId()) && itemSku.getItemId().longValue() == item.getId().longValue()) {
                        com.yx.tcbj.center.api.dto.response.ItemSkuInfoRespDto respDto = new com.yx.tcbj.center.api.dto.response.ItemSkuInfoRespDto();
                        respDto.setItemCode(item.getCode());
                        respDto.setItemName(item.getName());
                        respDto.setSkuId(itemSku.getId());
                        respDto.setOrganizationId(item.getOrganizationId());
                        respDto.setStatus(item.getStatus());
                        respDtos.add(respDto);
                    }
                }
            }
        }
        return respDtos;
    }

    /**
     * Pages shelf items for export through the remote item API. Depending on the channel, it first
     * narrows the query to brand-side sellers or to the seller of the request's organization. Each
     * returned row then gets its SKUs, shop name, long code and external code.
     */
    @Override
    public PageInfo<ItemExportQueryRespDto> queryExportPage(ItemExportQueryReqDto itemListQueryReqDto) {
        logger.info("分页查询商品上下架列表，入参：{}", JSON.toJSONString(itemListQueryReqDto));
        PageInfo<ItemExportQueryRespDto> respDtoPageInfo = new PageInfo<>();
        ItemShelfQueryReqDto itemShelfQueryReqDto = new ItemShelfQueryReqDto();
        // Same-named properties are copied first. Fields whose names differ are then mapped by
        // hand: status becomes itemStatus, and the single brandId and backDirId become one-element
        // lists.
        CubeBeanUtils.copyProperties(itemShelfQueryReqDto, itemListQueryReqDto);
        itemShelfQueryReqDto.setItemStatus(itemListQueryReqDto.getStatus());
        itemShelfQueryReqDto.setBusType(itemListQueryReqDto.getBusType());
        if (Objects.nonNull(itemListQueryReqDto.getBrandId())) {
            itemShelfQueryReqDto.setBrandIds(Lists.newArrayList(itemListQueryReqDto.getBrandId()));
        }
        if (Objects.nonNull(itemListQueryReqDto.getBackDirId())) {
            itemShelfQueryReqDto.setDirIds(Lists.newArrayList(itemListQueryReqDto.getBackDirId()));
        }
        if (Objects.nonNull(itemListQueryReqDto.getChannel())) {
            // Channel 1 reads all sellers in one page of size Integer.MAX_VALUE and restricts the
            // query to their ids. Channel 2 restricts it to the seller of the request's
            // organizationId. A null or any other channel adds no seller restriction. When the
            // seller lookup finds nothing, an empty PageInfo with no list is returned.
            if (itemListQueryReqDto.getChannel() == 1) {
                logger.info("品牌方...");
                SellerToBQueryReqDto sellerToBQueryReqDto = new SellerToBQueryReqDto();
                sellerToBQueryReqDto.setPageNum(1);
                sellerToBQueryReqDto.setPageSize(Integer.MAX_VALUE);
                logger.info("开始查询品牌方商家列表，入参：{}", JSON.toJSONString(sellerToBQueryReqDto));
                PageInfo<SellerToBListRespDto> pageInfo = RestResponseHelper.extractData(sellerExtQueryApi.queryPage(sellerToBQueryReqDto));
                logger.info("结束查询品牌方商家列表，出参：{}", JSON.toJSONString(pageInfo));
                if (Objects.isNull(pageInfo) || CollectionUtils.isEmpty(pageInfo.getList())) {
                    logger.info("没查询到品牌方商家，返回空...");
                    return respDtoPageInfo;
                }
                List<Long> sellerIds = pageInfo.getList().stream().map(SellerToBListRespDto::getId).collect(Collectors.toList());
                itemShelfQueryReqDto.setSellerIds(sellerIds);
            } else if (itemListQueryReqDto.getChannel() == 2) {
                logger.info("大B端...");
                Long currentUserOrgId = itemListQueryReqDto.getOrganizationId();
                SellerRespDto sellerRespDto = RestResponseHelper.extractData(sellerExtQueryApi.querySellerByOrganizationId(currentUserOrgId));
                logger.info("查询大B端商家列表，出参：{}", JSON.toJSONString(sellerRespDto));
                if (Objects.isNull(sellerRespDto)) {
                    logger.info("没查询到大B端商家，返回空...");
                    return respDtoPageInfo;
                }
                itemShelfQueryReqDto.setSellerId(sellerRespDto.getId());
            }
        }

        // 调用yundt接口，查询商品上下架列表
        logger.info("开始查询商品，入参：{}",JSON.toJSONString(itemShelfQueryReqDto));
        // Paging goes to the remote API as arguments, so no PageHelper page is started here.
        RestResponse<PageInfo<ItemShelfQueryRespDto>> restResponse = itemQueryApi.queryShelfItemByPage(itemShelfQueryReqDto, itemListQueryReqDto.getPageNum(), itemListQueryReqDto.getPageSize());

        logger.info("结束查询商品，出参：{}", JSON.toJSONString(restResponse));
        // The rows are built only when the result code is "0" and a non-empty list came back.
        // Otherwise the empty PageInfo is returned.
        if ("0".equals(restResponse.getResultCode()) && Objects.nonNull(restResponse.getData()) && CollectionUtils.isNotEmpty(restResponse.getData().getList())) {
            PageInfo<ItemShelfQueryRespDto> shelfQuery = restResponse.getData();
            CubeBeanUtils.copyProperties(respDtoPageInfo, shelfQuery, "list", "navigatepageNums");
            List<ItemExportQueryRespDto> itemExportRespDtos = new ArrayList<>();
            if (Objects.nonNull(shelfQuery) && CollectionUtils.isNotEmpty(shelfQuery.getList())) {
                for (ItemShelfQueryRespDto respDto : shelfQuery.getList()) {
                    ItemExportQueryRespDto itemExportDto = new ItemExportQueryRespDto();
                    // Same-named fields are copied. The SKU list is carried over separately as
                    // skus, because the source property is skuList.
                    BeanUtils.copyProperties(respDto, itemExportDto);
                    if (CollectionUtils.isNotEmpty(respDto.getSkuList())) {
                        List<ItemSkuRespDto> skuRespDtos = new ArrayList<>();
                        CubeBeanUtils.copyCollection(skuRespDtos, respDto.getSkuList(), ItemSkuRespDto.class);
                        itemExportDto.setSkus(skuRespDtos);
                    }
                    itemExportRespDtos.add(itemExportDto);
                }
            }
            if (CollectionUtils.isNotEmpty(itemExportRespDtos)) {

                // 获取shop信息
                Set<Long> shopIdSet = shelfQuery.getList().stream().map(ItemShelfQueryRespDto::getShopId).collect(Collectors.toSet());
                RestResponse<List<ShopBaseDto>> response = this.shopQueryApi.queryBaseListByIds(shopIdSet);
                if ("0".equals(response.getResultCode()) && Objects.nonNull(response.getData())) {
                    Map<Long, String> shopMap = response.getData().stream().collect(
                            Collectors.toMap(ShopBaseDto::getId, ShopBaseDto::getName));
                    itemExportRespDtos.forEach(dto -> {
                        dto.setShopName(shopMap.get(dto.getShopId()));
                    });
                }

                // 拼接 longCode 到dto，以下为拿商品id列表，然后查询商品长编码
                String itemIds = itemExportRespDtos.stream().map(ItemExportQueryRespDto::getItemId).map(String::valueOf).collect(Collectors.joining(","));
                RestResponse<List<ItemRespDto>> itemRespDtos = itemQueryApi.queryByItemIds(itemIds);
                if ("0".equals(itemRespDtos.getResultCode()) && Objects.nonNull(itemRespDtos.getData())) {
                    for (ItemExportQueryRespDto exportDto : itemExportRespDtos) {
                        for (ItemRespDto itemDto : itemRespDtos.getData()) {
                            if (Objects.nonNull(exportDto) && Objects.nonNull(exportDto.getItemId()) && Objects.nonNull(itemDto) && Objects.nonNull(itemDto.getId()) && exportDto.getItemId().longValue() == itemDto.getId().longValue())
                                exportDto.setLongCode(itemDto.getLongCode());
                        }
                    }
                }
                // Runs one authorization query per row, so the cost grows with the page size.
                setExternalCode(itemExportRespDtos);
                respDtoPageInfo.setList(itemExportRespDtos);
            }
        }
        logger.info("最终返回的商品信息：{}", JSON.toJSONString(respDtoPageInfo));
        return respDtoPageInfo;
    }

    /**
     * For each row, asks the authorization service for SHOP-target, SKU-business records of the
     * row's shop, limited to the row's non-null SKU ids. The first record's external code is set
     * on the row. A row without SKUs sends no business id list, and a row with no records keeps
     * its externalCode unchanged.
     */
    private void setExternalCode(List<ItemExportQueryRespDto> itemListRespDtoList) {
        if (CollectionUtils.isEmpty(itemListRespDtoList))
            return;
        for (ItemExportQueryRespDto itemListRespDto : itemListRespDtoList) {
            ItemAuthReqDto dto = new ItemAuthReqDto();
            dto.setTargetType(ItemAuthEnum.TargetType.SHOP.getCode());
            dto.setTargetId(itemListRespDto.getShopId());
            dto.setBusinessType(ItemAuthEnum.BusinessType.SKU.getCode());
            if (CollectionUtils.isNotEmpty(itemListRespDto.getSkus()))
                dto.setBusinessIdList(itemListRespDto.getSkus().stream().map(ItemSkuRespDto::getId).filter(Objects::nonNull).collect(Collectors.toList()));
            List<ItemAuthRespDto> list = this.itemAuthService.list(dto);
            if (ObjectUtils.isNotEmpty(list))
                itemListRespDto.setExternalCode(list.get(0).getExternalCode());
        }
    }
}
