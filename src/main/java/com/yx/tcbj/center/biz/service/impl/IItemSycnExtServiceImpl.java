/*
 * Applies externally synced data to existing item records and item authorizations, and adds
 * property values. updateItem finds each item by long code with bizType 2, then overwrites the
 * attrs of its first attributes row and the attr of the first SKU whose code equals that long
 * code. updateOrInsertItemAuth loads customers and authorization configs once for the whole batch,
 * drops some customer-targeted requests, and passes the rest to ItemExtDas in a single call.
 * addProValue inserts a property value only when no row with the same name and prop name id
 * already exists. The methods share only the injected beans and keep no state between calls.
 */
package com.yx.tcbj.center.biz.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.dtyunxi.cube.utils.bean.CubeBeanUtils;
import com.dtyunxi.icommerce.utils.RestResponseHelper;
import com.dtyunxi.yundt.cube.center.customer.api.customer.dto.response.CustomerRespDto;
import com.dtyunxi.yundt.cube.center.customer.api.customer.query.ICustomerExtQueryApi;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request.ItemAuthConfigReqDto;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request.ItemAuthReqDto;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.response.ItemAuthConfigRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.IItemSkuApi;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.request.ItemBundleReqDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemSkuRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.query.IItemQueryApi;
import com.dtyunxi.yundt.cube.center.item.api.base.query.IItemSkuQueryApi;
import com.dtyunxi.yundt.cube.center.item.biz.b2b.service.ItemAuthConfigService;
import com.dtyunxi.yundt.cube.center.item.biz.base.service.IItemAttributesService;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.PropValueDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemAttributesEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.PropValueEo;
import com.google.common.collect.Lists;
import com.yx.tcbj.center.api.dto.request.ItemProValue;
import com.yx.tcbj.center.api.dto.request.ItemSycnExtReqDto;
import com.yx.tcbj.center.biz.service.IItemSycnExtService;
import com.yx.tcbj.center.dao.das.ItemExtDas;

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
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class IItemSycnExtServiceImpl implements IItemSycnExtService {

    private static Logger logger = LoggerFactory.getLogger(IItemSycnExtServiceImpl.class);

    @Resource
    private IItemQueryApi itemQueryApi;

    @Resource
    private IItemAttributesService iItemAttributesService;

    @Resource
    private PropValueDas propValueDas;

    /**
     * Injected by bean name rather than by type, as is the SKU query API below.
     */
    @Resource(name = "itemSkuApi")
    private IItemSkuApi iItemSkuApi;

    @Resource(name = "itemSkuQueryApi")
    private IItemSkuQueryApi iItemSkuQueryApi;

    @Resource
    private ItemExtDas itemExtDas;

    @Resource
    private ICustomerExtQueryApi customerExtQueryApi;

    @Resource
    private ItemAuthConfigService itemAuthConfigService;

    /**
     * Each request is handled on its own. A long code that matches no item is skipped without
     * logging. The attributes update and the SKU update are independent, so either can happen
     * without the other.
     */
    @Override
    public void updateItem(List<ItemSycnExtReqDto> itemSycnExtReqDto) {
        if(CollectionUtils.isNotEmpty(itemSycnExtReqDto)){
            itemSycnExtReqDto.stream().forEach(t->{
                // 获取商品
                Map<String, Object> itemMap = new HashMap<>();
                itemMap.put("longCode",t.getLongCode());
                itemMap.put("bizType",2);
                // The filter is sent as a JSON string and only page 1 of size 10 is read. Only the
                // first returned item is updated, so other items sharing the long code stay
                // unchanged.
                List<ItemRespDto> itemRespDtos = itemQueryApi.queryByPage(JSONObject.toJSONString(itemMap),1,10).getData().getList();
                logger.info("查询商品参数：{}",JSONObject.toJSONString(itemRespDtos));
                if(CollectionUtils.isNotEmpty(itemRespDtos)){
                    // 更新attributes表
                    List<ItemAttributesEo> attributesEos = iItemAttributesService.queryByItemIds(Lists.newArrayList(itemRespDtos.get(0).getId()));
                    logger.info("查询Attributes参数：{}",JSONObject.toJSONString(attributesEos));
                    if(CollectionUtils.isNotEmpty(attributesEos)){
                        ItemAttributesEo itemAttributesEo = new ItemAttributesEo();
                        // Copying the stored row into a new object lets modifyProp receive every
                        // current column with only attrs replaced.
                        CubeBeanUtils.copyProperties(itemAttributesEo,attributesEos.get(0));
                        logger.info("copy 商品attr数据：{}", JSONObject.toJSONString(itemAttributesEo));
                        itemAttributesEo.setAttrs(t.getAttrs());
                        iItemAttributesService.modifyProp(itemAttributesEo);
                    }
                    // 更新sku表
                    List<ItemSkuRespDto> skuRespDtos = iItemSkuQueryApi.queryBySkuCode(Lists.newArrayList(t.getLongCode())).getData();
                    logger.info("查询sku参数：{}",JSONObject.toJSONString(skuRespDtos));
                    if(CollectionUtils.isNotEmpty(skuRespDtos)){
                        ItemBundleReqDto itemBundleReqDto = new ItemBundleReqDto();
                        CubeBeanUtils.copyProperties(itemBundleReqDto,skuRespDtos.get(0));
                        logger.info("copy sku数据：{}",JSONObject.toJSONString(itemBundleReqDto));
                        // The modify call receives a one-element list built from the first
                        // matching SKU, with attr replaced by skuAttrs.
                        itemBundleReqDto.setAttr(t.getSkuAttrs());
                        iItemSkuApi.modifyItemSku(Lists.newArrayList(itemBundleReqDto));
                    }
                }
            });
        }else {
            // A null or empty list only logs and returns; nothing is updated.
            logger.info("入参为空！");
        }
    }

    /**
     * Returns false only for null or empty input. Otherwise it returns true, even when every
     * request was filtered out and nothing was written.
     */
    @Override
    public boolean updateOrInsertItemAuth(List<ItemAuthReqDto> dtoList) {
        if (CollectionUtils.isEmpty(dtoList)) {
            logger.info("无数据处理");
            return false;
        }
        // Target ids of all requests, not only customer-targeted ones, are deduplicated and sent
        // in one customer lookup.
        Set<Long> targetIdSet = dtoList.stream().map(ItemAuthReqDto::getTargetId).collect(Collectors.toSet());
        List<CustomerRespDto> customerRespDtos = RestResponseHelper.extractData(customerExtQueryApi.queryListByCustomerIds(new ArrayList<>(targetIdSet)));
        Map<Long, CustomerRespDto> customerInfoMap = new HashMap<>();
        List<String> authConfigIdList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(customerRespDtos)) {
            // Collectors.toMap throws IllegalStateException if the response holds two customers
            // with the same id.
            customerInfoMap = customerRespDtos.stream().collect(Collectors.toMap(CustomerRespDto::getId, Function.identity()));
            Set<String> thirdParentPartyIdList = customerRespDtos.stream().map(CustomerRespDto::getThirdParentPartyId).collect(Collectors.toSet());

            ItemAuthConfigReqDto itemAuthConfigReqDto = new ItemAuthConfigReqDto();
            itemAuthConfigReqDto.setThirdPartyIdList(new ArrayList<>(thirdParentPartyIdList));
            List<ItemAuthConfigRespDto> itemAuthConfigRespDtos = itemAuthConfigService.queryParam(itemAuthConfigReqDto);
            if (CollectionUtils.isNotEmpty(itemAuthConfigRespDtos)) {
                // These are the third party ids of matching configs. Below they are compared
                // against each customer's third parent party id.
                authConfigIdList = itemAuthConfigRespDtos.stream().map(ItemAuthConfigRespDto::getThirdPartyId).collect(Collectors.toList());
            }
        }

        List<ItemAuthReqDto> addList = Lists.newArrayList();
        for (ItemAuthReqDto itemAuthReqDto : dtoList) {
            // 目标类型为客户时校验客户信息及授权配置
            if (Objects.equals(itemAuthReqDto.getTargetType(), 1)) {
                Long targetId = itemAuthReqDto.getTargetId();
                if (!customerInfoMap.containsKey(targetId)) {
                    logger.info("客户信息不存在={}", targetId);
                    continue;
                }
                CustomerRespDto customerRespDto = customerInfoMap.get(targetId);
                // When no customers were found, this list stays empty, but such requests were
                // already skipped by the map check above.
                if (authConfigIdList.contains(customerRespDto.getThirdParentPartyId())) {
                    logger.info("商品授权配置了添加营销云id={}", targetId);
                    continue;
                }
            }
            addList.add(itemAuthReqDto);
        }
        // The DAS is called only when at least one request survives the filtering.
        if (CollectionUtils.isNotEmpty(addList)) {
            itemExtDas.updateOrInsertItemAuth(addList);
        }
        return true;
    }
    @Override
    public void addProValue(ItemProValue itemProValue) {
        // A null prop name id or an empty name only logs and returns, so nothing is inserted.
        if(Objects.isNull(itemProValue.getPropNameId())|| StringUtils.isEmpty(itemProValue.getName())){
            logger.info("属性名id或者名称不能为空");
            return;
        }
        PropValueEo propValueEo = new PropValueEo();
        propValueEo.setName(itemProValue.getName());
        propValueEo.setPropNameId(itemProValue.getPropNameId());
        // The probe carries only the name and prop name id, and any returned row counts as a
        // duplicate.
        List<PropValueEo> propValueEoList = propValueDas.select(propValueEo);
        if(CollectionUtils.isNotEmpty(propValueEoList)){
            logger.info("商品属性已经存在");
            return;
        }
        // Copying the whole request onto the probe lets fields beyond name and prop name id come
        // from the request before the insert.
        CubeBeanUtils.copyProperties(propValueEo,itemProValue);
        propValueDas.insert(propValueEo);
    }
}
