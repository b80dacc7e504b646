/*
 * Grants products to customers or shops in bulk and keeps a per-customer product rule table in
 * step, reads the product grants of an organization's shops as a list or a page, and pushes every
 * stored rule to ES in the background. A batch grant builds one grant DTO per target-business
 * pair, writes them through the sync service, then rebuilds rule rows. To do that it gathers
 * customer, channel-config and SKU/item data once and looks it up from maps. The queries resolve
 * the organization from the request or a header, widen the target list with the organization's
 * shop ids and force the SKU/shop grant kind. Background ES sync runs on the shared static pool,
 * carrying the caller's user id and request id over to the worker thread.
 */
package com.yx.tcbj.center.biz.service.impl;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.dtyunxi.app.ServiceContext;
import com.dtyunxi.eo.BaseEo;
import com.dtyunxi.huieryun.core.util.JSON;
import com.dtyunxi.icommerce.utils.RestResponseHelper;
import com.dtyunxi.yundt.cube.center.customer.api.customer.dto.response.BaseRespDto;
import com.dtyunxi.yundt.cube.center.customer.api.customer.dto.response.CustomerRespDto;
import com.dtyunxi.yundt.cube.center.customer.api.customer.query.ICustomerExtQueryApi;
import com.dtyunxi.yundt.cube.center.item.api.b2b.constants.AuthItemRuleTypeEnum;
import com.dtyunxi.yundt.cube.center.item.api.b2b.constants.ItemAuthEnum;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request.AuthItemRuleReqDto;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request.CustomerAuthItemReqDto;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request.ItemAuthConfigReqDto;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request.ItemAuthQueryReqDto;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request.ItemAuthReqDto;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.response.AuthItemRuleRespDto;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.response.ItemAuthConfigRespDto;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.response.ItemAuthQueryRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemSkuListRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemSkuRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.query.IDirectoryQueryApi;
import com.dtyunxi.yundt.cube.center.item.api.base.query.IItemQueryApi;
import com.dtyunxi.yundt.cube.center.item.biz.b2b.service.IAuthItemRuleService;
import com.dtyunxi.yundt.cube.center.item.biz.b2b.service.ItemAuthConfigService;
import com.dtyunxi.yundt.cube.center.item.biz.base.service.IItemService;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.DirDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.DirEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.StdDirEo;
import com.dtyunxi.yundt.cube.center.shop.api.dto.response.ShopBaseDto;
import com.dtyunxi.yundt.cube.center.shop.api.query.ISellerQueryApi;
import com.dtyunxi.yundt.cube.center.shop.api.query.IShopExtQueryApi;
import com.dtyunxi.yundt.cube.center.shop.api.query.IShopQueryApi;
import com.dtyunxi.yundt.module.context.api.IContext;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;
import com.yx.tcbj.center.api.constants.YesOrNoEnum;
import com.yx.tcbj.center.api.dto.request.ItemAuthBatchReqDto;
import com.yx.tcbj.center.api.dto.request.ItemAuthExtQueryReqDto;
import com.yx.tcbj.center.biz.service.IItemAuthExpandService;
import com.yx.tcbj.center.biz.util.AssertUtil;
import com.yx.tcbj.center.dao.das.ItemAuthExtDas;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 商品授权
 **/
@Service
public class ItemAuthExpandServiceImpl implements IItemAuthExpandService {
    private static Logger logger = LoggerFactory.getLogger(ItemAuthExpandServiceImpl.class);

    /**
     * Writes the grant rows themselves; the batch method calls it before the rule-table step.
     */
    @Resource
    private IItemSycnExtServiceImpl itemSycnExtService;

    @Resource
    private IContext context;

    @Resource
    private ItemAuthExtDas itemAuthExtDas;

    @Resource
    private ICustomerExtQueryApi customerExtQueryApi;

    @Resource
    private IShopQueryApi shopQueryApi;

    @Resource
    private ISellerQueryApi sellerQueryApi;

    @Resource
    private IItemQueryApi itemQueryApi;

    @Resource
    private IShopExtQueryApi shopExtQueryApi;

    /**
     * Injected by bean name, so it binds to the bean registered as directoryItemQueryApi, not
     * whichever bean matches the type.
     */
    @Resource(name = "directoryItemQueryApi")
    private IDirectoryQueryApi directoryQueryApi;

    @Resource
    private DirDas dirDas;

    @Resource
    private HttpServletRequest request;

    @Resource
    private IAuthItemRuleService authItemRuleService;

    @Resource
    private IItemService itemService;

    @Resource
    private ItemAuthConfigService itemAuthConfigService;

    /**
     * Shared by every instance of this service. It keeps 12 core threads; because the queue holds
     * up to 10000 tasks, threads 13 to 20 start only once the queue is full. Past that,
     * CallerRunsPolicy runs the task on the submitting thread, so a submit can block the caller
     * instead of failing. Idle extra threads are dropped after 30 ms.
     */
    public static ExecutorService executorService = new ThreadPoolExecutor(12, 20, 30L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(10000), new ThreadPoolExecutor.CallerRunsPolicy());
    /**
     * Page size used when walking rule pages for ES sync.
     */
    private static final Integer batchNum = 100;


    /**
     * Tenant from the request context; when the context has none it falls back to 1 so DTOs never
     * carry a null tenant.
     */
    public Long tenantId() {
        Long tenantId = context.tenantId();
        logger.info("tenantId >>> {}", tenantId);
        if (null == tenantId) {
           tenantId =  1L;
        }
        return tenantId;
    }

    /**
     * Instance from the request context, falling back to a fixed constant id when the context
     * holds none.
     */
    public Long instanceId() {
        Long instanceId = context.instanceId();
        logger.info("instanceId >>> {}", instanceId);
        if (null == instanceId) {
            instanceId = 1254039287584232622L;
        }
        return instanceId;
    }

    /**
     * Reads the organization id as a raw string; it is null when the header is absent, and callers
     * parse it with Long.valueOf.
     */
    public String headerOrgId(){
        String organizationId = request.getHeader("yes-req-cus-b2b-organizationId");
        logger.info("获取请求头组织ID：{}", organizationId);
        return organizationId;
    }


    /**
     * 批量商品授权
     * @param itemAuthBatchReqDto
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void btachCustomerItemAuth(ItemAuthBatchReqDto itemAuthBatchReqDto) {
        // Input is checked below: target type, business type and both id lists must be present and
        // non-empty.
        logger.info("批量客户商品授权入参=={}", itemAuthBatchReqDto.toString());
        AssertUtil.assertNotNull(itemAuthBatchReqDto, "必传参数DTO为空");
        AssertUtil.assertNotNull(itemAuthBatchReqDto.getTargetType(), "必传参数[TargetType]为空");
        AssertUtil.assertNotBlank(itemAuthBatchReqDto.getBusinessType(), "必传参数[BusinessType]为空");
        AssertUtil.assertNotEmpty(itemAuthBatchReqDto.getTargetIdList(), "必传参数[TargetIdList]为空");
        AssertUtil.assertNotEmpty(itemAuthBatchReqDto.getBusinessIdList(), "必传参数[BusinessIdList]为空");


        Long tenantId = tenantId();
        Long instanceId = instanceId();

        List<ItemAuthReqDto> updateDtoList = Lists.newArrayList();

        // Builds the cross product of targets and businesses, each granted with status YES. For
        // example, 2 targets and 3 SKUs give 6 DTOs that share tenant and instance.
        for (Long targetId : itemAuthBatchReqDto.getTargetIdList()){
            for (Long businessId : itemAuthBatchReqDto.getBusinessIdList()){
                ItemAuthReqDto itemAuthReqDto = new ItemAuthReqDto();
                itemAuthReqDto.setTargetType(itemAuthBatchReqDto.getTargetType());
                itemAuthReqDto.setTargetId(targetId);
                itemAuthReqDto.setBusinessType(itemAuthBatchReqDto.getBusinessType());
                itemAuthReqDto.setBusinessId(businessId);
                itemAuthReqDto.setStatus(YesOrNoEnum.YES.getCode());
                itemAuthReqDto.setInstanceId(instanceId);
                itemAuthReqDto.setTenantId(tenantId);
                updateDtoList.add(itemAuthReqDto);
            }
        }
        // Grant rows are written first; the rule table is rebuilt from the same list afterwards.
        itemSycnExtService.updateOrInsertItemAuth(updateDtoList);
        // Failures while rebuilding rules are caught and logged rather than rethrown, so they do
        // not abort this method after the grant rows are written.
        try {
            updateOrInsertItemAuthRule(updateDtoList);
        }catch (Exception e){
            logger.info("批量更新商品授权规则表异常", e.getMessage());
            logger.error(e.getMessage(),e);
        }
    }


    /**
     * Treats each DTO's targetId as a customer id and businessId as a SKU id. Returns false on an
     * empty list and true otherwise, even when every customer is skipped. Lookups are done once in
     * bulk, then one rule is added or modified per distinct customer.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean updateOrInsertItemAuthRule(List<ItemAuthReqDto> dtoList) {
        logger.info("批量更新商品授权规则表={}", JSON.toJsonString(dtoList));
        if (CollectionUtils.isEmpty(dtoList)){
            logger.info("无数据处理");
            return false;
        }
        //新增或更新授权规则表
        Set<Long> targetIdSet = dtoList.stream().map(ItemAuthReqDto::getTargetId).collect(Collectors.toSet());
        // Existing rules are fetched for all customers in one query, to decide later between add
        // and modify.
        AuthItemRuleReqDto authItemRuleReqDto = new AuthItemRuleReqDto();
        authItemRuleReqDto.setCustomerIdList(new ArrayList<>(targetIdSet));
        List<AuthItemRuleRespDto> authItemRuleRespDtos = authItemRuleService.queryParam(authItemRuleReqDto);
        Map<Long, AuthItemRuleRespDto> itemRuleMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(authItemRuleRespDtos)){
            // If a customer has several rules, the merge keeps the first one returned.
            itemRuleMap = authItemRuleRespDtos.stream().collect(Collectors.toMap(AuthItemRuleRespDto::getCustomerId, Function.identity(), (k1, k2) -> k1));
        }
        //获取商品授权配置表
        List<CustomerRespDto> customerRespDtos = RestResponseHelper.extractData(customerExtQueryApi.queryListByCustomerIds(new ArrayList<>(targetIdSet)));
        // Customer data supplies the organization, code, name and channel for each rule.
        Map<Long, CustomerRespDto> customerInfoMap = new HashMap<>();
        List<String> authConfigIdList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(customerRespDtos)){
            // Collectors.toMap without a merge function throws IllegalStateException if two
            // customers share an id.
            customerInfoMap = customerRespDtos.stream().collect(Collectors.toMap(BaseRespDto::getId, Function.identity()));
            // Distinct channel ids of these customers are checked against the grant config. Only
            // channels found there get rules, so an empty config result skips every customer.
            Set<String> thirdParentPartyIdList = customerRespDtos.stream().map(CustomerRespDto::getThirdParentPartyId).collect(Collectors.toSet());
            ItemAuthConfigReqDto itemAuthConfigReqDto = new ItemAuthConfigReqDto();
            itemAuthConfigReqDto.setThirdPartyIdList(new ArrayList<>(thirdParentPartyIdList));
            List<ItemAuthConfigRespDto> itemAuthConfigRespDtos = itemAuthConfigService.queryParam(itemAuthConfigReqDto);
            if (CollectionUtils.isNotEmpty(itemAuthConfigRespDtos)){
                authConfigIdList = itemAuthConfigRespDtos.stream().map(ItemAuthConfigRespDto::getThirdPartyId).collect(Collectors.toList());
            }

        }

        //获取商品信息
        Set<Long> businessIdSet = dtoList.stream().map(ItemAuthReqDto::getBusinessId).collect(Collectors.toSet());
        // Looks up SKUs and their items by the business ids; both maps stay empty when the service
        // returns null.
        ItemSkuListRespDto itemSkuListRespDto = itemService.queryItemBySkuId(new ArrayList<>(businessIdSet));
        Map<Long, ItemRespDto> itemMap = new HashMap<>();
        Map<Long, ItemSkuRespDto> itemSkuMap = new HashMap<>();
        if (Objects.nonNull(itemSkuListRespDto)){
            List<ItemRespDto> itemRespDtos = itemSkuListRespDto.getItemRespDtos();
            if ((CollectionUtils.isNotEmpty(itemRespDtos))){
                itemMap = itemRespDtos.stream().collect(Collectors.toMap(ItemRespDto::getId, Function.identity()));
            }
            List<ItemSkuRespDto> itemSkuRespDtos = itemSkuListRespDto.getItemSkuRespDtos();
            if (CollectionUtils.isNotEmpty(itemSkuRespDtos)){
                itemSkuMap = itemSkuRespDtos.stream().collect(Collectors.toMap(ItemSkuRespDto::getId, Function.identity()));
            }
        }

        //按照customerId分组
        Map<Long, List<ItemAuthReqDto>> itemAuthRuleMap = dtoList.stream().collect(Collectors.groupingBy(ItemAuthReqDto::getTargetId));
        // One rule per customer holds all of that customer's SKU grants from this batch.
        for (Long customerId : itemAuthRuleMap.keySet()){
            /*********************************开始拼装AuthItemRuleDto字段******************************/
            AuthItemRuleReqDto authItemRuleDto = new AuthItemRuleReqDto();
            authItemRuleDto.setCustomerId(customerId);
            //customer字段赋值
            if (customerInfoMap.containsKey(customerId)){
                // These fields are set before the channel check, so a skipped customer simply
                // drops the half-filled DTO.
                CustomerRespDto customerRespDto = customerInfoMap.get(customerId);
                authItemRuleDto.setOrganizationId(customerRespDto.getMerchantId());
                authItemRuleDto.setCustomerCode(customerRespDto.getCode());
                authItemRuleDto.setCustomerName(customerRespDto.getName());

                //判断客户渠道是否是在商品授权配置表配置的渠道 不在则跳过
                if (!authConfigIdList.contains(customerRespDto.getThirdParentPartyId())){
                    // Customers whose channel has no grant config get no rule, although their
                    // grant rows were already written.
                    logger.info("商品授权配置未添加营销云id={}", customerId);
                    continue;
                }
            } else {
                // Customers the customer service did not return are skipped the same way.
                logger.info("客户信息不存在={}", customerId);
                continue;
            }

            // Every rule built here is of the ITEM rule type.
            authItemRuleDto.setAuthType(AuthItemRuleTypeEnum.ITEM.getRuleType());
            //itemSku列表字段赋值
            List<CustomerAuthItemReqDto> customerAuthItemReqDtos = Lists.newArrayList();
            List<ItemAuthReqDto> itemAuthReqDtos = itemAuthRuleMap.get(customerId);
            for (ItemAuthReqDto itemAuthReqDto : itemAuthReqDtos){
                // One line per SKU grant; a SKU missing from the lookup still yields a line
                // holding only the customer id.
                CustomerAuthItemReqDto customerAuthItemReqDto = getCustomerAuthItemReqDto(itemMap, itemSkuMap, customerId, itemAuthReqDto);
                customerAuthItemReqDtos.add(customerAuthItemReqDto);
            }
            authItemRuleDto.setCustomerAuthItemReqDtos(customerAuthItemReqDtos);
            /********************************拼装AuthItemRuleDto字段结束*************************/

            //调用新增、修改方法
            if (!itemRuleMap.isEmpty() && itemRuleMap.containsKey(customerId)){
                // An existing rule keeps its id and is modified; any other customer gets a new
                // rule.
                AuthItemRuleRespDto authItemRuleRespDto = itemRuleMap.get(customerId);
                authItemRuleDto.setId(authItemRuleRespDto.getId());
                authItemRuleService.modifyAuthItemRule(authItemRuleDto);
            } else {
                authItemRuleService.addAuthItemRule(authItemRuleDto);
            }
        }
        return true;
    }

    /**
     * Fills SKU fields from the SKU map, then item fields from the item map keyed by that SKU's
     * itemId. For example, SKU 501 with itemId 77 gets sku code/id and item 77's code and name. An
     * unknown SKU leaves itemId null, so the item lookup misses too.
     */
    private CustomerAuthItemReqDto getCustomerAuthItemReqDto(Map<Long, ItemRespDto> itemMap, Map<Long, ItemSkuRespDto> itemSkuMap, Long customerId, ItemAuthReqDto itemAuthReqDto) {
        CustomerAuthItemReqDto customerAuthItemReqDto = new CustomerAuthItemReqDto();
        customerAuthItemReqDto.setCustomerId(customerId);

        Long skuId = itemAuthReqDto.getBusinessId();

        if (!itemSkuMap.isEmpty() && itemSkuMap.containsKey(skuId)){
            ItemSkuRespDto itemSkuRespDto = itemSkuMap.get(skuId);
            customerAuthItemReqDto.setSkuCode(itemSkuRespDto.getCode());
            customerAuthItemReqDto.setSkuId(itemSkuRespDto.getId());
            customerAuthItemReqDto.setItemId(itemSkuRespDto.getItemId());
        }
        if (!itemMap.isEmpty() && itemMap.containsKey(customerAuthItemReqDto.getItemId())){
            ItemRespDto itemRespDto = itemMap.get(customerAuthItemReqDto.getItemId());
            customerAuthItemReqDto.setItemCode(itemRespDto.getCode());
            customerAuthItemReqDto.setItemName(itemRespDto.getName());
        }
        return customerAuthItemReqDto;
    }

    /**
     * Empty page result that echoes the requested page number and size, with zero pages and zero
     * total, for when there is nothing to query.
     */
    private <T> PageInfo<T> page(ItemAuthQueryReqDto itemAuthQueryReqDto) {
        PageInfo<T> pageInfo = new PageInfo<>();
        pageInfo.setPageNum(itemAuthQueryReqDto.getPageNum());
        pageInfo.setPageSize(itemAuthQueryReqDto.getPageSize());
        pageInfo.setPages(0);
        pageInfo.setTotal(0L);
        return pageInfo;
    }

    public Long getCurrentUserOrgId() {
        return RestResponseHelper.extractData(customerExtQueryApi.queryCurrentUserOrgId());
    }


    /**
     * Sets each row's dirName to its directory path joined by ">", from the top directory down.
     * Rows with no dirId, or whose directory is not found, keep their dirName.
     */
    private void setDirPath(List<ItemAuthQueryRespDto> list) {
        if (CollUtil.isEmpty(list)) {
            return;
        }

        // Distinct non-null directory ids, so each directory is loaded once.
        List<Long> dirIdList = list.stream()
                .filter(item -> Objects.nonNull(item.getDirId()))
                .map(ItemAuthQueryRespDto::getDirId)
                .distinct()
                .collect(Collectors.toList());

        if (CollUtil.isEmpty(dirIdList)) {
            return;
        }

        // Loaded only to learn which directory trees (root ids) the rows belong to.
        List<DirEo> dirEos = dirDas.selectByIds(dirIdList);

        if (CollUtil.isEmpty(dirEos)) {
            return;
        }

        // An empty root list here would still reach the in() condition below.
        List<Long> rootIdList = dirEos.stream()
                .filter(item -> Objects.nonNull(item.getRootId()))
                .map(StdDirEo::getRootId)
                .distinct()
                .collect(Collectors.toList());

        // Loads every non-deleted directory (dr = 0) in those trees, except those whose parentId
        // is 0. So the walk below stops before reaching such directories.
        LambdaQueryWrapper<DirEo> queryWrapper = Wrappers.lambdaQuery(DirEo.class)
                .in(StdDirEo::getRootId, rootIdList)
                .eq(BaseEo::getDr, 0)
                .ne(StdDirEo::getParentId, 0);

        List<DirEo> dirEoList = dirDas.getMapper().selectList(queryWrapper);
        // Keyed by directory id for the upward walk; duplicate ids would make toMap throw.
        Map<Long, DirEo> dirEoMap = dirEoList.stream().collect(Collectors.toMap(DirEo::getId, Function.identity()));
        list.forEach(item -> {
            Long dirId = item.getDirId();
            List<String> dirNameList = new ArrayList<>();
            // Walks up parent links while the parent is in the map. For example, C (parent B) and
            // B (parent A) are in the map and A is not, so names collect as [C, B] and become
            // "B>C" after reversing.
            while (dirEoMap.containsKey(dirId)) {
                DirEo dirEo = dirEoMap.get(dirId);
                dirNameList.add(dirEo.getName());
                dirId = dirEo.getParentId();
            }
            if (CollUtil.isNotEmpty(dirNameList)) {
                Collections.reverse(dirNameList);
                item.setDirName(dirNameList.stream().collect(Collectors.joining(">")));
            }
        });
    }

    /**
     * Unpaged variant: unlike the paged query it defaults tenant and instance, and it does not
     * fill dirName. It returns a new empty list when the organization has no shops or no grants
     * match.
     */
    @Override
    public List<ItemAuthQueryRespDto> queryShellItemList(ItemAuthExtQueryReqDto itemAuthQueryReqDto) {
        logger.info("当前组织授权商品列表查询入参:{}", JSON.toJsonString(itemAuthQueryReqDto));
        // A body organization id takes precedence; otherwise the header must be present and
        // numeric, or Long.valueOf throws.
        if (Objects.isNull(itemAuthQueryReqDto.getOrganizationId())){
            String orgIdStr = headerOrgId();
            logger.info("请求头组织ID：{}", orgIdStr);
            AssertUtil.assertNotBlank(orgIdStr, "请求头缺失组织ID[yes-req-cus-b2b-organizationId]");
            itemAuthQueryReqDto.setOrganizationId(Long.valueOf(orgIdStr));
        }
        Long organizationId = itemAuthQueryReqDto.getOrganizationId();
        AssertUtil.assertNotNull(organizationId, "必传参数组织id为空");
        if (Objects.isNull(itemAuthQueryReqDto.getTenantId())){
            itemAuthQueryReqDto.setTenantId(tenantId());
        }
        if (Objects.isNull(itemAuthQueryReqDto.getInstanceId())){
            itemAuthQueryReqDto.setInstanceId(instanceId());
        }
        //查询组织下商店授权列表
        List<ShopBaseDto> shopBaseDtos = RestResponseHelper.extractData(shopExtQueryApi.queryShopListBySellerOrgId(organizationId));
        // Without shops there are no targets, so the query is skipped.
        if (CollectionUtils.isEmpty(shopBaseDtos)){
            logger.info("当前组织下未查询到店铺信息,organizationId={}", organizationId);
            return Lists.newArrayList();
        }
        List<Long> shopIdList = shopBaseDtos.stream().map(ShopBaseDto::getId).collect(Collectors.toList());

        // Shop ids are appended to any caller-supplied target ids, mutating the caller's list when
        // one was given.
        List<Long> searchTargetIdList = itemAuthQueryReqDto.getTargetIdList() == null ? Lists.newArrayList() : itemAuthQueryReqDto.getTargetIdList();
        searchTargetIdList.addAll(shopIdList);
        itemAuthQueryReqDto.setTargetIdList(searchTargetIdList);
        // Overrides whatever grant kind the caller sent: only SKU grants to shops are returned.
        itemAuthQueryReqDto.setBusinessType(ItemAuthEnum.BusinessType.SKU.getCode());
        itemAuthQueryReqDto.setTargetType(ItemAuthEnum.TargetType.SHOP.getCode());

        List<ItemAuthQueryRespDto> list = itemAuthExtDas.queryItemAuthExtList(itemAuthQueryReqDto);
        if (CollUtil.isEmpty(list)){
            return Lists.newArrayList();
        }

    return list;
    }

    /**
     * Paged variant: resolves the organization the same way, but does not check it for null and
     * leaves tenant and instance as sent. It returns an empty page when the organization has no
     * shops, and it fills directory paths on the returned page.
     */
    @Override
    public PageInfo<ItemAuthQueryRespDto> queryItemAuthExtPage(ItemAuthExtQueryReqDto itemAuthQueryReqDto) {
        logger.info("当前组织授权商品分页查询入参:{}", JSON.toJsonString(itemAuthQueryReqDto));
        if (Objects.isNull(itemAuthQueryReqDto.getOrganizationId())){
            String orgIdStr = headerOrgId();
            AssertUtil.assertNotBlank(orgIdStr, "请求头缺失组织ID[yes-req-cus-b2b-organizationId]");
            itemAuthQueryReqDto.setOrganizationId(Long.valueOf(orgIdStr));
        }
        Long organizationId = itemAuthQueryReqDto.getOrganizationId();
        // A null organization id is passed straight to the shop lookup here.
        List<ShopBaseDto> shopBaseDtos = RestResponseHelper.extractData(shopExtQueryApi.queryShopListBySellerOrgId(organizationId));
        if (CollectionUtils.isEmpty(shopBaseDtos)){
            logger.info("当前组织下未查询到店铺信息,organizationId={}", organizationId);
            return page(itemAuthQueryReqDto);
        }
        // Same widening of the target list with shop ids as the list query.
        List<Long> searchTargetIdList = itemAuthQueryReqDto.getTargetIdList() == null ? Lists.newArrayList() : itemAuthQueryReqDto.getTargetIdList();
        searchTargetIdList.addAll(shopBaseDtos.stream().map(ShopBaseDto::getId).collect(Collectors.toList()));
        itemAuthQueryReqDto.setTargetIdList(searchTargetIdList);
        itemAuthQueryReqDto.setBusinessType(ItemAuthEnum.BusinessType.SKU.getCode());
        itemAuthQueryReqDto.setTargetType(ItemAuthEnum.TargetType.SHOP.getCode());
        // PageHelper pages only the next query run on this thread, so nothing may run between this
        // call and the DAS query.
        PageHelper.startPage(itemAuthQueryReqDto.getPageNum(), itemAuthQueryReqDto.getPageSize());
        // Wrapping the paged result lets PageInfo read total and page counts from it.
        PageInfo<ItemAuthQueryRespDto> pageInfo = new PageInfo<>(itemAuthExtDas.queryItemAuthExtList(itemAuthQueryReqDto));
        // Directory paths are resolved only for the rows of this page.
        setDirPath(pageInfo.getList());
        return pageInfo;
    }

    /**
     * Returns at once; the sync runs on the shared pool and mutates queryDto as it pages, so the
     * caller must not reuse that object.
     */
    @Override
    public void syncRuleToEsAll(AuthItemRuleReqDto queryDto) {
        // Paging always starts at page 1, whatever the caller sent.
        queryDto.setPageNum(1);
        queryDto.setPageSize(1);
        // Captured on the calling thread because the worker thread has no request context of its
        // own.
        Long userId = context.userId();

        String requestId = Objects.toString(ServiceContext.getContext().get("yes.req.requestId"), null);
        // Keeps the caller's request id for log correlation, or generates a 32-character UUID
        // without dashes when there is none.
        requestId = StringUtils.isNotEmpty(requestId) ? requestId : UUID.randomUUID().toString().replace("-", "");
        String finalRequestId = requestId;
        executorService.submit(() -> {
            logger.info("异步执行商品授权规则同步ES");
            //传递上下文
            ServiceContext.getContext().set("yes.req.requestId", finalRequestId);
            context.userId(userId);
            try {
                // The page size is widened to batchNum here on the worker, overriding the earlier
                // setting.
                queryDto.setPageSize(batchNum);
                PageInfo<AuthItemRuleRespDto> authItemRuleRespDtoPageInfo;
                List<AuthItemRuleRespDto> pageList = null;
                // Reads pages 1, 2, 3 and so on until a page comes back empty. For example, 250
                // rules at size 100 take pages 1 to 3 with 100, 100 and 50 rows, and page 4 is
                // empty and ends the loop.
                do {
                    authItemRuleRespDtoPageInfo = authItemRuleService.queryByPage(queryDto);
                    if (CollectionUtils.isNotEmpty(authItemRuleRespDtoPageInfo.getList())){
                        for (AuthItemRuleRespDto authItemRuleRespDto : authItemRuleRespDtoPageInfo.getList()){
                            // Each rule syncs on its own; one customer's failure is logged and the
                            // rest continue.
                            try {
                                authItemRuleService.syncRuleToEsByRuleId(authItemRuleRespDto.getId());
                            }catch (Exception e){
                                logger.info("客户={},同步ES失败:{}", authItemRuleRespDto.getCustomerCode(), e.getMessage());
                            }
                        }
                    }
                    // The loop condition tests this page's rows, so a short, non-empty page still
                    // leads to one more read.
                    pageList = authItemRuleRespDtoPageInfo.getList();
                    queryDto.setPageNum(queryDto.getPageNum() + 1);
                } while (CollectionUtils.isNotEmpty(pageList));
            }catch (Exception e){
                // Errors outside the per-rule sync end the whole run; they are logged and not
                // rethrown to anyone.
                logger.info("异步执行商品授权规则同步ES异常");
                e.printStackTrace();
            }
        });
    }
}
