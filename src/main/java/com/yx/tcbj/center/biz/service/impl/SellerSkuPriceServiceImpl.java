/*
 * Service for seller SKU supply prices that converts between request/response DTOs and
 * SellerSkuPriceEo entities and delegates storage to SellerSkuPriceDas. Queries use two styles:
 * the DAS filter() builder with raw column names, and MyBatis-Plus LambdaQueryWrapper run on the
 * DAS mapper. Single-row lookups return null when nothing matches, and list lookups return an
 * empty list. Batch methods convert whole lists and hand them to the DAS batch insert, batch
 * update or update-or-insert.
 */
package com.yx.tcbj.center.biz.service.impl;

import cn.hutool.core.collection.CollUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.dtyunxi.cube.commons.dto.DtoHelper;
import com.dtyunxi.cube.utils.bean.CubeBeanUtils;
import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.SellerSkuPriceReqDto;
import com.yx.tcbj.center.api.dto.response.SellerSkuPriceRespDto;
import com.yx.tcbj.center.biz.service.ISellerSkuPriceService;
import com.yx.tcbj.center.dao.das.SellerSkuPriceDas;
import com.yx.tcbj.center.dao.eo.SellerSkuPriceEo;
import com.yx.tcbj.center.dao.eo.StdSellerSkuPriceEo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.compress.utils.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 产品供应价格 服务实现类
 * </p>
 *
 */
@Service
public class SellerSkuPriceServiceImpl implements ISellerSkuPriceService {
    private static final Logger logger = LoggerFactory.getLogger(SellerSkuPriceServiceImpl.class);

    @Resource
    private SellerSkuPriceDas sellerSkuPriceDas;


    @Override
    public Long addSellerSkuPrice(SellerSkuPriceReqDto addReqDto) {

        SellerSkuPriceEo sellerSkuPriceEo = new SellerSkuPriceEo();
        DtoHelper.dto2Eo(addReqDto, sellerSkuPriceEo);

        sellerSkuPriceDas.insert(sellerSkuPriceEo);
        return sellerSkuPriceEo.getId();
    }

    @Override
    public void modifySellerSkuPrice(SellerSkuPriceReqDto modifyReqDto) {

        SellerSkuPriceEo sellerSkuPriceEo = new SellerSkuPriceEo();
        DtoHelper.dto2Eo(modifyReqDto, sellerSkuPriceEo);
        sellerSkuPriceDas.updateSelective(sellerSkuPriceEo);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removeSellerSkuPrice(String ids, Long instanceId) {

        // Splits a comma-separated id string such as "12,15" and logically deletes each id; a
        // non-numeric item throws, and the transaction rolls back earlier deletions.
        String[] removeIds = ids.split(",");

        for (String id : removeIds) {
            sellerSkuPriceDas.logicDeleteById(Long.valueOf(id));
        }
    }

    @Override
    public SellerSkuPriceRespDto queryById(Long id) {

        SellerSkuPriceEo sellerSkuPriceEo = sellerSkuPriceDas.selectByPrimaryKey(id);
        SellerSkuPriceRespDto sellerSkuPriceRespDto = new SellerSkuPriceRespDto() ;
        DtoHelper.eo2Dto(sellerSkuPriceEo,sellerSkuPriceRespDto);
        return sellerSkuPriceRespDto;

    }

    @Override
    public PageInfo<SellerSkuPriceRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {

        // The filter is JSON text whose keys match SellerSkuPriceReqDto properties; its non-null
        // values become the query conditions.
        SellerSkuPriceReqDto sellerSkuPriceReqDto = JSON.parseObject(filter, SellerSkuPriceReqDto.class);

        SellerSkuPriceEo sellerSkuPriceEo = new SellerSkuPriceEo();
        DtoHelper.dto2Eo(sellerSkuPriceReqDto, sellerSkuPriceEo);
        PageInfo<SellerSkuPriceEo> eoPageInfo = sellerSkuPriceDas.selectPage(sellerSkuPriceEo,pageNum,pageSize);

        PageInfo<SellerSkuPriceRespDto> dtoPageInfo = new PageInfo<>();
        // Page metadata is copied without "list" and "navigatepageNums"; the list is converted to
        // response DTOs separately.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");
        List<SellerSkuPriceRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, SellerSkuPriceRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }

    @Override
    public BigDecimal queryPrice(Long sellerId, Long skuId) {
        SellerSkuPriceEo sellerSkuPriceEo = sellerSkuPriceDas.filter().eq("seller_id", sellerId).eq("sku_id", skuId).one();
        // A missing seller/SKU pair yields a null price rather than an exception, so callers must
        // handle null.
        BigDecimal price = sellerSkuPriceEo == null ? null : sellerSkuPriceEo.getSupplyPrice();
        return price;
    }

    @Override
    public SellerSkuPriceEo queryByItemId(Long itemId) {
        return sellerSkuPriceDas.filter().eq("item_id",itemId).one();
    }

    @Override
    public Long updatePrice(SellerSkuPriceReqDto sellerSkuPriceReqDto) {
        SellerSkuPriceEo sellerSkuPriceEo = new SellerSkuPriceEo();
        DtoHelper.dto2Eo(sellerSkuPriceReqDto, sellerSkuPriceEo);
        // Returns the Long result of the DAS updatePrice call unchanged.
        return sellerSkuPriceDas.updatePrice(sellerSkuPriceEo);
    }

    @Override
    public List<SellerSkuPriceRespDto> queryList(SellerSkuPriceReqDto sellerSkuPriceReqDto) {
        SellerSkuPriceEo sellerSkuPriceEo = new SellerSkuPriceEo();
        DtoHelper.dto2Eo(sellerSkuPriceReqDto, sellerSkuPriceEo);
        // Overrides any dr value from the request, so the query always includes dr = 0.
        sellerSkuPriceEo.setDr(0);

        List<Long> customerIdList = sellerSkuPriceReqDto.getCustomerIdList();
        List<Long> skuIdList = sellerSkuPriceReqDto.getSkuIdList();
        List<Long> itemIdList = sellerSkuPriceReqDto.getItemIdList();
        List<Long> sellerIdList = sellerSkuPriceReqDto.getSellerIdList();

        // The entity passed to lambdaQuery contributes its non-null fields as equality conditions.
        // Each IN condition below is added only when its list is non-empty, so an empty list means
        // "no filter on that column", not "no rows". For example, skuIdList [1,2] with the other
        // lists empty adds only sku_id IN (1,2).
        LambdaQueryWrapper<SellerSkuPriceEo> queryWrapper = Wrappers.lambdaQuery(sellerSkuPriceEo);
        if (CollUtil.isNotEmpty(customerIdList)){
            queryWrapper.in(StdSellerSkuPriceEo::getCustomerId, customerIdList);
        }
        if (CollUtil.isNotEmpty(skuIdList)){
            queryWrapper.in(StdSellerSkuPriceEo::getSkuId, skuIdList);
        }
        if (CollUtil.isNotEmpty(itemIdList)){
            queryWrapper.in(StdSellerSkuPriceEo::getItemId, itemIdList);
        }
        if (CollUtil.isNotEmpty(sellerIdList)){
            queryWrapper.in(StdSellerSkuPriceEo::getSellerId, sellerIdList);
        }
        List<SellerSkuPriceEo> sellerSkuPriceEos = sellerSkuPriceDas.getMapper().selectList(queryWrapper);
        List<SellerSkuPriceRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(sellerSkuPriceEos, dtoList, SellerSkuPriceRespDto.class);
        return dtoList;
    }

    @Override
    public List<SellerSkuPriceRespDto> queryListByCustomerIdsAndItemIds(List<Long> customerIdList, List<Long> itemIdList) {
        SellerSkuPriceEo sellerSkuPriceEo = new SellerSkuPriceEo();

        // Only the customer id and item id columns are selected, so all other fields of the
        // returned DTOs stay unset. With both lists empty, only the blank entity's conditions
        // apply.
        LambdaQueryWrapper<SellerSkuPriceEo> queryWrapper = Wrappers.lambdaQuery(sellerSkuPriceEo).select(StdSellerSkuPriceEo::getCustomerId, StdSellerSkuPriceEo::getItemId);

        if (CollUtil.isNotEmpty(customerIdList)){
            queryWrapper.in(StdSellerSkuPriceEo::getCustomerId, customerIdList);
        }
        if (CollUtil.isNotEmpty(itemIdList)){
            queryWrapper.in(StdSellerSkuPriceEo::getItemId, itemIdList);
        }

        List<SellerSkuPriceEo> sellerSkuPriceEos = sellerSkuPriceDas.getMapper().selectList(queryWrapper);
        List<SellerSkuPriceRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(sellerSkuPriceEos, dtoList, SellerSkuPriceRespDto.class);
        return dtoList;
    }

    @Override
    public SellerSkuPriceRespDto queryListByCustomerIdAndItemId(Long customerId, Long itemId) {
        // Both ids are required; a missing one is logged and answered with null instead of running
        // an unconstrained query.
        if (customerId == null || itemId == null){
            logger.info("供应商和产品的供货价格，参数异常");
            return null;
        }
        SellerSkuPriceEo sellerSkuPriceEo = new SellerSkuPriceEo();

        LambdaQueryWrapper<SellerSkuPriceEo> queryWrapper = Wrappers.lambdaQuery(sellerSkuPriceEo);

        queryWrapper.eq(StdSellerSkuPriceEo::getCustomerId, customerId);
        queryWrapper.eq(StdSellerSkuPriceEo::getItemId, itemId);

        // MyBatis selectOne throws if more than one row matches the customer and item pair, and
        // returns null if none does.
        sellerSkuPriceEo = sellerSkuPriceDas.getMapper().selectOne(queryWrapper);
        if (sellerSkuPriceEo == null){
            logger.info("查询价格数据没有，返回为空");
            return null;
        }
        SellerSkuPriceRespDto sellerSkuPriceRespDto = new SellerSkuPriceRespDto() ;
        DtoHelper.eo2Dto(sellerSkuPriceEo,sellerSkuPriceRespDto);
        return sellerSkuPriceRespDto;
    }

    @Override
    public void addBatchPriceList(List<SellerSkuPriceReqDto> addList) {
        List<SellerSkuPriceEo> sellerSkuPriceEoList = Lists.newArrayList();
        DtoHelper.dtoList2EoList(addList, sellerSkuPriceEoList, SellerSkuPriceEo.class);
        // Goes straight to the mapper's insertBatch with no empty-list guard, unlike
        // addBatchPriceEoList.
        sellerSkuPriceDas.getMapper().insertBatch(sellerSkuPriceEoList);
    }

    @Override
    public void addBatchPriceEoList(List<SellerSkuPriceEo> addList) {
        // A null or empty list returns at once, so updateOrInsert is never called with nothing to
        // write.
        if(CollectionUtils.isEmpty(addList)){ return;}
        sellerSkuPriceDas.updateOrInsert(addList);
    }

    @Override
    public void updateBatchPrice(List<SellerSkuPriceReqDto> updateList) {
        List<SellerSkuPriceEo> sellerSkuPriceEoList = Lists.newArrayList();
        DtoHelper.dtoList2EoList(updateList, sellerSkuPriceEoList, SellerSkuPriceEo.class);
        // Each DTO is converted to an entity and the whole list is passed to the DAS
        // updateBatchPriceNew in one call.
        sellerSkuPriceDas.updateBatchPriceNew(sellerSkuPriceEoList);
    }
}
