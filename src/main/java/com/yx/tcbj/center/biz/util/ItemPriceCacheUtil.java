/*
 * Caches lookups used for item price updates in a shared cache service. On a miss it falls back to
 * remote query APIs or the item tables, then writes the result back to the cache. Single lookups
 * store a JSON string under a plain key built from the UPDATE_ITEM_PRICE: prefix, a segment
 * constant and the id, with the configured expiry. Batch lookups use cache hashes named by the
 * prefix plus a segment. A private ByCache helper reads each id with hget and removes the hits
 * from the caller's list. The public method then queries only the remaining ids and writes each
 * result back with hset.
 */
package com.yx.tcbj.center.biz.util;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.extension.ExtQueryChainWrapper;
import com.dtyunxi.eo.BaseEo;
import com.dtyunxi.huieryun.cache.api.ICacheService;
import com.dtyunxi.icommerce.utils.RestResponseHelper;
import com.dtyunxi.util.JacksonUtil;
import com.dtyunxi.yundt.cube.center.customer.api.customer.dto.response.CustomerRespDto;
import com.dtyunxi.yundt.cube.center.data.api.dto.TwoTuple;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ItemDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ItemSkuDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemSkuEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.StdItemSkuEo;
import com.dtyunxi.yundt.cube.center.shop.api.dto.request.ShopDto;
import com.dtyunxi.yundt.cube.center.shop.api.dto.request.ShopToBQueryReqDto;
import com.dtyunxi.yundt.cube.center.shop.api.dto.response.ShopToBListRespDto;
import com.dtyunxi.yundt.cube.center.shop.api.query.IShopExtQueryApi;
import com.dtyunxi.yundt.cube.center.shop.api.query.IShopQueryApi;
import com.dtyunxi.yundt.cube.center.user.api.dto.OrganizationDto;
import com.dtyunxi.yundt.cube.center.user.api.query.IBizOrganizationQueryApi;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;
import com.yx.tcbj.center.api.UpdateItemPirceCacheDto;
import com.yx.tcbj.center.biz.mq.processor.ItemUpdatePriceProcessor;
import com.yx.tcbj.center.biz.service.query.IItemCenterQueryService;
import com.yx.tcbj.center.customer.api.query.ICustomerQueryApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class ItemPriceCacheUtil {

    /**
     * Log lines from this class appear under the ItemUpdatePriceProcessor logger name, not under
     * ItemPriceCacheUtil.
     */
    private final static Logger logger = LoggerFactory.getLogger(ItemUpdatePriceProcessor.class);

    /**
     * Every key and hash name starts with this prefix, and a segment constant below is appended to
     * it; for example, the prefix plus CACHE_SAMLL_B plus "T1" gives
     * UPDATE_ITEM_PRICE:_SmallB1:T1.
     */
    private static String UPDATE_ITEM_PRICE_CACHE_PREFIX = "UPDATE_ITEM_PRICE:";

    private static String CACHE_SAMLL_B = "_SmallB1:";

    private static String CACHE_BIG_B_ORGINFO = "_BigBOrgInfo1:";

    /**
     * Used both as a plain-key segment (getItemInfoByLongCode, one value per key) and as a hash
     * name (getItemDataMap), so the two stores hold separate entries for the same code.
     */
    private static String CACHE_ITEM_INFO = "_LongCode1:";

    /**
     * getShopDtoByOrgId uses this as a plain key per org id, getShopMap uses it as a group keyed
     * by shop code, and getShopMapByCache reads it as a hash keyed by org id.
     */
    private static String CACHE_SHOP = "_ShopDto1:";

    private static String CACHE_ORG_BIG_B = "_BigB1:";

    @Resource
    private ICacheService cacheService;

    /**
     * Expiry passed to every plain-key setCache call, 3600 when the property is absent; the hset
     * calls in this class pass no expiry.
     */
    @Value("${update.item.price.cache.expirde:3600}")
    private Integer expired;
    @Resource
    private ICustomerQueryApi customerQueryApi;
    @Resource
    private IBizOrganizationQueryApi bizOrganizationQueryApi;

    @Resource
    private ItemDas itemDas;
    @Resource
    private ItemSkuDas itemSkuDas;

    @Resource
    private IShopExtQueryApi shopExtQueryApi;
    @Resource
    private IShopQueryApi shopQueryApi;
    @Resource
    private IItemCenterQueryService itemCenterQueryService;

    /**
     * Returns the first customer the customer API finds for the third-party id and caches it as
     * JSON; an empty or absent cache value counts as a miss. If no customer is found it returns
     * null and caches nothing, so the API is called again on the next lookup.
     */
    public CustomerRespDto getSmallCustomerDto(String thirdPartyId) {
        String key = UPDATE_ITEM_PRICE_CACHE_PREFIX + CACHE_SAMLL_B + thirdPartyId;
        String cache = cacheService.getCache(key, String.class);
        if (StringUtils.isEmpty(cache)) {
            List<CustomerRespDto> customerRespDtos = RestResponseHelper.extractData(customerQueryApi.queryByThirdPartyIds(Lists.newArrayList(thirdPartyId)));
            if (CollectionUtils.isNotEmpty(customerRespDtos)) {
                CustomerRespDto respDto = customerRespDtos.get(0);
                logger.info("数据库中获取小b客户信息:{}", JacksonUtil.toJson(respDto));
                cacheService.setCache(key, JSONObject.toJSONString(respDto), expired);
                return respDto;
            }
            return null;
        }
        logger.info("缓存中获取小b客户信息:{}", cache);
        return JSONObject.parseObject(cache, CustomerRespDto.class);
    }

    /**
     * Same read-through flow as getSmallCustomerDto, keyed by organization code; it returns the
     * first organization found, or null without caching.
     */
    public OrganizationDto getBigCustomerOrgInfoDto(String code) {
        String key = UPDATE_ITEM_PRICE_CACHE_PREFIX + CACHE_BIG_B_ORGINFO + code;
        String data = cacheService.getCache(key, String.class);
        if (StringUtils.isEmpty(data)) {
            List<OrganizationDto> organizationDtos = RestResponseHelper.extractData(bizOrganizationQueryApi.queryInfoByCodeList(Lists.newArrayList(code)));
            if (CollectionUtils.isNotEmpty(organizationDtos)) {
                OrganizationDto respDto = organizationDtos.get(0);
                logger.info("数据库中获取大b组织信息:{}", JacksonUtil.toJson(respDto));
                cacheService.setCache(key, JSONObject.toJSONString(respDto), expired);
                return respDto;
            }
            return null;
        }
        logger.info("缓存中获取大b组织信息:{}", data);
        return JSONObject.parseObject(data, OrganizationDto.class);
    }

    /**
     * Resolves an item's long_code to the item id and to the id of the SKU whose item_id matches,
     * reading both from the item tables. Null is returned, and nothing is cached, when either the
     * item or its SKU is missing.
     */
    public UpdateItemPirceCacheDto getItemInfoByLongCode(String easNo) {
        String key = UPDATE_ITEM_PRICE_CACHE_PREFIX + CACHE_ITEM_INFO + easNo;
        String serviceCache = cacheService.getCache(key, String.class);
        if (StringUtils.isEmpty(serviceCache)) {
            ItemEo itemEo = itemDas.filter().eq("long_code", easNo).one();
            if (itemEo != null) {
                ItemSkuEo itemSkuEo = itemSkuDas.filter().eq("item_id", itemEo.getId()).one();
                if (itemSkuEo != null) {
                    UpdateItemPirceCacheDto itemPirceCacheDto = new UpdateItemPirceCacheDto();
                    itemPirceCacheDto.setItemId(itemEo.getId());
                    itemPirceCacheDto.setSkuId(itemSkuEo.getId());
                    logger.info("数据库中获取获取商品信息:{}", JacksonUtil.toJson(itemPirceCacheDto));
                    cacheService.setCache(key, JSONObject.toJSONString(itemPirceCacheDto), expired);
                    return itemPirceCacheDto;
                }
                return null;
            }
            return null;
        }
        logger.info("缓存中获取获取商品信息:{}", serviceCache);
        return JSONObject.parseObject(serviceCache, UpdateItemPirceCacheDto.class);
    }

    /**
     * Finds the shop for an organization through a page query and caches the first row; a null
     * page or an empty list yields null.
     */
    public ShopToBListRespDto getShopDtoByOrgId(Long orgId) {
        String key = UPDATE_ITEM_PRICE_CACHE_PREFIX + CACHE_SHOP + orgId;
        String cache = cacheService.getCache(key, String.class);
        if (StringUtils.isEmpty(cache)) {
            ShopToBQueryReqDto reqDto = new ShopToBQueryReqDto();
            reqDto.setOrganizationIdList(Lists.newArrayList(orgId));
            // Only the first row is used, so a page of one row is enough.
            reqDto.setPageSize(1);
            PageInfo<ShopToBListRespDto> pageInfo = RestResponseHelper.extractData(shopExtQueryApi.queryPage(reqDto));
            if (pageInfo != null && CollectionUtils.isNotEmpty(pageInfo.getList())) {
                ShopToBListRespDto shopBaseDto = pageInfo.getList().get(0);
                logger.info("数据库中获取获取店铺信息:{}", JacksonUtil.toJson(shopBaseDto));
                cacheService.setCache(key, JSONObject.toJSONString(shopBaseDto), expired);
                return shopBaseDto;
            }
            return null;
        }
        logger.info("缓存中获取店铺信息:{}", cache);
        return JSONObject.parseObject(cache, ShopToBListRespDto.class);
    }

    /**
     * 根据easNo数组获取itemId和skuId
     *
     * @param easNoList easNo数组
     * @return 结果
     */
    public Map<String, UpdateItemPirceCacheDto> getItemDataMap(List<String> easNoList) {
        //下方并行写入，需线程安全
        Map<String, UpdateItemPirceCacheDto> data = Collections.synchronizedMap(this.getItemDataMapByCache(easNoList));
        // The cache step has already removed cached codes from easNoList, so an empty list here
        // means every code hit the cache. easNoList must be non-null and support removal, because
        // the cache step iterates it and may remove from it.
        if (CollectionUtils.isEmpty(easNoList)) {
            return data;
        }

        // Only codes missing from the cache are queried, matched directly against the SKU code
        // column; only id, item_id and code are loaded.
        List<ItemSkuEo> itemSkuList = itemSkuDas.filter()
                .select("id", "item_id", "code")
                .in("code", easNoList)
                .list();
        if (CollectionUtils.isEmpty(itemSkuList)) {
            return data;
        }
        // Keyed by SKU id; if the same id appears twice, the first row is kept.
        Map<Long, ItemSkuEo> skuIdMap = itemSkuList
                .stream()
                .collect(Collectors.toMap(BaseEo::getId, Function.identity(), (o, o1) -> o));
        // Runs in parallel, which is why data is a synchronized map. Each SKU is put into the
        // result under its code and written to the hash. Example: for input [A, B, C] with A
        // cached, the list becomes [B, C]; if only B has a SKU, the result holds A and B and has
        // no entry for C.
        skuIdMap.keySet().parallelStream()
                .forEach(
                        sku -> {
                            ItemSkuEo itemSkuEo = skuIdMap.get(sku);
                            if (itemSkuEo != null) {
                                UpdateItemPirceCacheDto cacheDto = new UpdateItemPirceCacheDto();
                                cacheDto.setItemId(itemSkuEo.getItemId());
                                cacheDto.setSkuId(sku);
                                data.put(itemSkuEo.getCode(), cacheDto);
                                cacheService.hset(UPDATE_ITEM_PRICE_CACHE_PREFIX + CACHE_ITEM_INFO, itemSkuEo.getCode(), JSONObject.toJSONString(cacheDto));
                            }
                        }
                );
        return data;
    }

    /**
     * Maps SKU code to SKU (id, item_id and code only) straight from the table, without using the
     * cache. Returns null, not an empty map, for empty input or when no rows match. Duplicate
     * codes keep the first row, and the caller's list is left unchanged.
     */
    public Map<String, ItemSkuEo> getSkuDataMap(List<String> easNoList) {
        if (CollectionUtils.isEmpty(easNoList)) {
            return null;
        }
        List<ItemSkuEo> itemSkuList = itemSkuDas.filter()
                .select("id", "item_id", "code")
                .in("code", easNoList)
                .list();
        if (CollectionUtils.isEmpty(itemSkuList)) {
            return null;
        }
        Map<String, ItemSkuEo> skuIdMap = itemSkuList
                .stream()
                .collect(Collectors.toMap(StdItemSkuEo::getCode, Function.identity(), (o, o1) -> o));
        return skuIdMap;
    }

    /**
     * 缓存中获取获取商品信息，命中缓存的编码会从入参中移除
     *
     * @param easNoList 商品编码
     * @return 结果
     */
    private Map<String, UpdateItemPirceCacheDto> getItemDataMapByCache(List<String> easNoList) {
        Map<String, UpdateItemPirceCacheDto> dataMap = new HashMap<>(10);
        List<String> removeNos = new ArrayList<>();
        // Hits are collected in removeNos and removed after the loop, since removing from the list
        // while its iterator runs could break the iteration. An empty cached string counts as a
        // miss.
        easNoList
                .iterator()
                .forEachRemaining(
                        no -> {
                            String data = cacheService.hget(UPDATE_ITEM_PRICE_CACHE_PREFIX + CACHE_ITEM_INFO, no, String.class);
                            if (StringUtils.isEmpty(data)) {
                                return;
                            }
                            dataMap.put(no, JSONObject.parseObject(data, UpdateItemPirceCacheDto.class));
                            removeNos.add(no);
                        }
                );
        if (!removeNos.isEmpty()) {
            // removeAll drops every occurrence, so a code repeated in the input disappears
            // entirely after one hit; the caller sees its own list shrink.
            easNoList.removeAll(removeNos);
        }
        return dataMap;
    }

    /**
     * 根据三方id数组获取申请店铺会员Id信息
     *
     * @param thirdPartyIds 三方id数组
     * @return 结果
     */
    public Map<String, Long> getApplierCustomerIdMap(List<String> thirdPartyIds) {
        // Cached ids come first and thirdPartyIds is trimmed to the misses, so the API is queried
        // only for those. The list must be non-null and support removal.
        Map<String, Long> applierCustomerIdMap = getApplierCustomerIdMapByCache(thirdPartyIds);
        if (CollectionUtils.isEmpty(thirdPartyIds)) {
            return applierCustomerIdMap;
        }
        // getData() is read directly; a response with null data is treated like an empty list,
        // leaving only the cached entries.
        List<CustomerRespDto> customerRespDtos = customerQueryApi.queryByThirdPartyIds(thirdPartyIds).getData();
        if (CollectionUtils.isEmpty(customerRespDtos)) {
            return applierCustomerIdMap;
        }

        // Maps third-party id to customer id, keeping the first on duplicates. Only the id is
        // cached, as a string in the _SmallB1: hash; this is separate from the full JSON that
        // getSmallCustomerDto stores under a plain key.
        Map<String, Long> dpApplier = customerRespDtos.stream().collect(Collectors.toMap(CustomerRespDto::getThirdPartyId, CustomerRespDto::getId, (o, o1) -> o));
        dpApplier.forEach(
                (k, v) -> {
                    applierCustomerIdMap.put(k, v);
                    cacheService.hset(UPDATE_ITEM_PRICE_CACHE_PREFIX + CACHE_SAMLL_B, k, String.valueOf(v));
                }
        );
        return applierCustomerIdMap;
    }

    private Map<String, Long> getApplierCustomerIdMapByCache(List<String> thirdPartyIds) {
        Map<String, Long> dataMap = new HashMap<>(10);
        List<String> removeNos = new ArrayList<>();
        thirdPartyIds
                .iterator()
                .forEachRemaining(
                        partyId -> {
                            String data = cacheService.hget(UPDATE_ITEM_PRICE_CACHE_PREFIX + CACHE_SAMLL_B, partyId, String.class);
                            if (StringUtils.isEmpty(data)) {
                                return;
                            }
                            // Long.valueOf throws NumberFormatException if a hash value is not a
                            // decimal number; the values written by getApplierCustomerIdMap always
                            // are.
                            dataMap.put(partyId, Long.valueOf(data));
                            removeNos.add(partyId);
                        }
                );
        if (!removeNos.isEmpty()) {
            thirdPartyIds.removeAll(removeNos);
        }
        return dataMap;
    }

    /**
     * 根据编号数组获取大B组织id
     *
     * @param codes 编号数组
     * @return 结果
     */
    public Map<String, Long> getBigCodeOrgIdMap(List<String> codes) {
        // Same cache-then-query flow as getApplierCustomerIdMap, mapping organization code to
        // organization id and caching the id string in the _BigBOrgInfo1: hash.
        Map<String, Long> orgCodeIdMap = getBigCodeOrgIdMapByCache(codes);
        if (CollectionUtils.isEmpty(codes)) {
            return orgCodeIdMap;
        }
        List<OrganizationDto> organizationDtos = bizOrganizationQueryApi.queryInfoByCodeList(codes).getData();
        if (CollectionUtils.isEmpty(organizationDtos)) {
            return orgCodeIdMap;
        }
        Map<String, Long> dbOrgCodeIdMap = organizationDtos
                .stream()
                .collect(Collectors.toMap(OrganizationDto::getCode, OrganizationDto::getId, (o, o1) -> o));
        dbOrgCodeIdMap.forEach(
                (k, v) -> {
                    orgCodeIdMap.put(k, v);
                    cacheService.hset(UPDATE_ITEM_PRICE_CACHE_PREFIX + CACHE_BIG_B_ORGINFO, k, String.valueOf(v));
                }
        );
        return orgCodeIdMap;
    }

    private Map<String, Long> getBigCodeOrgIdMapByCache(List<String> codes) {
        Map<String, Long> dataMap = new HashMap<>(10);
        List<String> removeNos = new ArrayList<>();
        codes
                .iterator()
                .forEachRemaining(
                        code -> {
                            String data = cacheService.hget(UPDATE_ITEM_PRICE_CACHE_PREFIX + CACHE_BIG_B_ORGINFO, code, String.class);
                            if (StringUtils.isEmpty(data)) {
                                return;
                            }
                            dataMap.put(code, Long.valueOf(data));
                            removeNos.add(code);
                        }
                );
        if (!removeNos.isEmpty()) {
            codes.removeAll(removeNos);
        }
        return dataMap;
    }

    /**
     * 根据组织id数组获取对应的大B customerId信息
     *
     * @param orgIds 组织id数组
     * @return 结果
     */
    public Map<Long, Long> getOrgListCustomerIdMap(List<Long> orgIds) {
        // Maps organization id to the id of the customer whose orgInfoId matches, caching in the
        // _BigB1: hash with the org id as a string field.
        Map<Long, Long> orgListCustomerIdMap = getOrgListCustomerIdMapByCache(orgIds);
        if (CollectionUtils.isEmpty(orgIds)) {
            return orgListCustomerIdMap;
        }
        List<CustomerRespDto> customerList = customerQueryApi.queryCustomerByOrgId(orgIds).getData();
        // If an org id appears on several customers, the first one is kept.
        Map<Long, Long> dbOrgListCustomerIdMap = customerList
                .stream()
                .collect(Collectors.toMap(CustomerRespDto::getOrgInfoId, CustomerRespDto::getId, (o, o1) -> o));
        dbOrgListCustomerIdMap.forEach(
                (k, v) -> {
                    orgListCustomerIdMap.put(k, v);
                    cacheService.hset(UPDATE_ITEM_PRICE_CACHE_PREFIX + CACHE_ORG_BIG_B, String.valueOf(k), String.valueOf(v));
                }
        );
        return orgListCustomerIdMap;
    }

    private Map<Long, Long> getOrgListCustomerIdMapByCache(List<Long> orgIds) {
        Map<Long, Long> dataMap = new HashMap<>(10);
        List<Long> removeNos = new ArrayList<>();
        orgIds
                .iterator()
                .forEachRemaining(
                        code -> {
                            // Fields are stored as String.valueOf(orgId), so the lookup converts
                            // the Long the same way.
                            String data = cacheService.hget(UPDATE_ITEM_PRICE_CACHE_PREFIX + CACHE_ORG_BIG_B, String.valueOf(code), String.class);
                            if (StringUtils.isEmpty(data)) {
                                return;
                            }
                            dataMap.put(code, Long.valueOf(data));
                            removeNos.add(code);
                        }
                );
        if (!removeNos.isEmpty()) {
            orgIds.removeAll(removeNos);
        }
        return dataMap;
    }

    public Map<String, ShopDto> getShopMap(String code) {
        // Uses the three-argument getCache/setCache form, with the prefix plus _ShopDto1: as the
        // group and the shop code as the key, and stores the ShopDto object itself rather than a
        // JSON string.
        ShopDto shopDto = cacheService.getCache(UPDATE_ITEM_PRICE_CACHE_PREFIX + CACHE_SHOP, code, ShopDto.class);
        if (shopDto == null) {
            shopDto = shopQueryApi.queryByCode(code).getData();
            // A missing shop, or one with seller id 0, returns null and is not cached, so it is
            // fetched again on every call.
            if (shopDto == null || shopDto.getSellerId() == 0L) {
                return null;
            }
            cacheService.setCache(UPDATE_ITEM_PRICE_CACHE_PREFIX + CACHE_SHOP, code, shopDto);
        }
        // On success the result is a one-entry map keyed by the given code.
        Map<String, ShopDto> map = new HashMap<>(10);
        map.put(code, shopDto);
        return map;
    }

    private Map<Long, TwoTuple<Long, String>> getShopMapByCache(List<Long> orgIds) {
        Map<Long, TwoTuple<Long, String>> dataMap = new HashMap<>(10);
        List<Long> removeNos = new ArrayList<>();
        orgIds
                .iterator()
                .forEachRemaining(
                        code -> {
                            // Each hash value is JSON with first and second fields, read as a Long
                            // and a String into a TwoTuple keyed by org id. As in the other cache
                            // helpers, hits are removed from orgIds.
                            String data = cacheService.hget(UPDATE_ITEM_PRICE_CACHE_PREFIX + CACHE_SHOP, String.valueOf(code), String.class);
                            if (StringUtils.isEmpty(data)) {
                                return;
                            }
                            JSONObject json = JSONObject.parseObject(data);
                            TwoTuple<Long, String> twoTuple = new TwoTuple<>(json.getLong("first"), json.getString("second"));
                            dataMap.put(code, twoTuple);
                            removeNos.add(code);
                        }
                );
        if (!removeNos.isEmpty()) {
            orgIds.removeAll(removeNos);
        }
        return dataMap;
    }
}
