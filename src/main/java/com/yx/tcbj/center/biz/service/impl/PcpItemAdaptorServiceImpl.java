/*
 * Serves product queries and updates by joining the item-extension table (keyed by item code) with
 * the base item table (keyed by long code), and publishes stock sync messages. Writes go to the
 * extension table only; after an insert or a pushWms call, publishItemSyncEvent looks up the base
 * item by long code and sends one MQ message that merges both records. The paged and list queries
 * share one join wrapper and run through IItemExtendService's join methods. The other lookups load
 * base items and extension rows separately and merge them in memory by long code.
 */
package com.yx.tcbj.center.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.ExtQueryChainWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.dtyunxi.cube.biz.commons.utils.Assert;
import com.dtyunxi.cube.commons.dto.DtoHelper;
import com.dtyunxi.cube.plugin.mq.ICommonsMqService;
import com.dtyunxi.eo.BaseEo;
import com.dtyunxi.exceptions.BizException;
import com.dtyunxi.tcbj.center.openapi.common.wms.request.WmsStockReqDto;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ItemDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.StdItemEo;
import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.PcpItemQueryDto;
import com.yx.tcbj.center.api.dto.request.PcpItemReqDto;
import com.yx.tcbj.center.api.dto.response.PcpItemRespDto;
import com.yx.tcbj.center.biz.service.IItemExtendService;
import com.yx.tcbj.center.biz.service.IPcpItemService;
import com.yx.tcbj.center.biz.util.LogUtils;
import com.yx.tcbj.center.biz.util.SqlFilterBuilder;
import com.yx.tcbj.center.dao.das.ItemExtDas;
import com.yx.tcbj.center.dao.das.ItemExtendDas;
import com.yx.tcbj.center.dao.eo.ItemExtendEo;
import com.yx.tcbj.center.dao.eo.PcpItemEo;

import icu.mhb.mybatisplus.plugln.core.JoinLambdaWrapper;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.compress.utils.Lists;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("pcpItemServiceImpl")
@Primary
public class PcpItemAdaptorServiceImpl implements IPcpItemService {

    private static final Logger logger = LoggerFactory.getLogger(PcpItemAdaptorServiceImpl.class);
    @Resource
    private ItemExtendDas itemExtendDas;

    @Resource
    private ItemExtDas itemExtDas;
    @Resource
    private IItemExtendService iItemExtendService;

    @Resource
    private ItemDas itemDas;


    @Resource
    private ICommonsMqService commonsMqService;

    @Override
    public Long addPcpItem(PcpItemReqDto addReqDto) {
        // An empty code fails the assertion, so nothing is read or written.
        Assert.isTrue(StringUtils.isNotEmpty(addReqDto.getCode()),"1","商品编码异常");

        PcpItemEo pcpItemEo = new PcpItemEo();
        DtoHelper.dto2Eo(addReqDto, pcpItemEo);

        //拓展表
        ItemExtendEo itemCodeEo = itemExtendDas.selectByLogicKey(addReqDto.getCode());
        // The code acts as the extension row's key: with no existing row, one is inserted and a
        // sync event is published. With an existing row, the request's properties are copied onto
        // it and it is updated selectively, and that path does not publish an event.
        if (itemCodeEo == null || itemCodeEo.getId() == null) {
            ItemExtendEo itemExtendEo = new ItemExtendEo();
            itemExtendEo.setItemCode(addReqDto.getCode());
            BeanUtils.copyProperties(addReqDto, itemExtendEo);
            itemExtendDas.insert(itemExtendEo);
            publishItemSyncEvent(itemExtendEo);
            return itemExtendEo.getId();
        } else {
            BeanUtils.copyProperties(addReqDto, itemCodeEo);
            itemExtendDas.updateSelective(itemCodeEo);
            return itemCodeEo.getId();
        }

    }

    @Override
    public void publishItemSyncEvent(ItemExtendEo itemExtendEo) {
        // Nothing is sent when no base item's longCode equals the extension row's item code. The
        // message goes out under the ITEM_STOCK_SYNC_TAG tag.
        Optional.ofNullable(itemDas.selectOne(SqlFilterBuilder.create(ItemEo.class).eq("longCode", itemExtendEo.getItemCode()).eo())).ifPresent(itemEo -> {
            commonsMqService.sendSingleMessage("ITEM_STOCK_SYNC_TAG", buildItemMqVo(itemEo, itemExtendEo));
        });
    }

    /**
     * The base item is copied first and the extension row second, so extension values win for
     * properties both share. The extension id is excluded, so the payload keeps the base item's
     * id.
     */
    private WmsStockReqDto buildItemMqVo(ItemEo itemEo, ItemExtendEo itemExtendEo) {
        WmsStockReqDto wmsStockReqDto = new WmsStockReqDto();
        BeanUtils.copyProperties(itemEo, wmsStockReqDto);
        BeanUtils.copyProperties(itemExtendEo, wmsStockReqDto, "id");
        return wmsStockReqDto;
    }

    @Override
    public void modifyPcpItem(PcpItemReqDto pcpItemReqDto) {
        // Both an empty long code and a missing extension row end the call quietly, with no
        // exception.
        if (StringUtils.isEmpty(pcpItemReqDto.getLongCode())) {
            return;
        }
        ItemExtendEo itemExtendEo = new ItemExtendEo();
        itemExtendEo.setItemCode(pcpItemReqDto.getLongCode());
        itemExtendEo = itemExtendDas.selectOne(itemExtendEo);
        if (Objects.isNull(itemExtendEo)) {
            return;
        }
        // Only the expiration date, expiration unit and cfproducers change. Every other field is
        // written back as it was just read.
        itemExtendEo.setExpirationDate(pcpItemReqDto.getExpirationDate());
        itemExtendEo.setExpirationUnit(pcpItemReqDto.getExpirationUnit());
        itemExtendEo.setCfproducers(pcpItemReqDto.getCfproducers());
        itemExtendDas.updateSelective(itemExtendEo);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void removePcpItem(String ids, Long instanceId) {
        // Takes a comma-separated id string like "3,7". A part that is not a number throws, and
        // the transaction rolls back the deletes already done.
        String[] removeIds = ids.split(",");
        for (String id : removeIds) {
            itemExtendDas.logicDeleteById(Long.valueOf(id));
        }
    }

    @Override
    public PcpItemRespDto queryById(Long id) {
        ItemExtendEo itemExtendEo = itemExtendDas.selectByPrimaryKey(id);
        // Returns null rather than throwing when the id matches no extension row.
        if (itemExtendEo == null || itemExtendEo.getId() == null) {
           return null;
        }else {
            PcpItemRespDto pcpItemRespDto = new PcpItemRespDto();
            BeanUtils.copyProperties(itemExtendEo, pcpItemRespDto);
            // The base item is matched on long_code equal to the extension row's item code; when
            // there is none, the response holds only extension fields.
            ItemEo itemEo = itemDas.filter().eq("long_code", itemExtendEo.getItemCode()).one();
            if(!Objects.isNull(itemEo)) {
                pcpItemRespDto.setItemType(itemEo.getType().longValue());
                pcpItemRespDto.setItemStatus(itemEo.getStatus().longValue());
                // This copy overwrites same-named properties, including the id, with base-item
                // values. For example, extension id 5 and item id 9 would leave 9 here, which is
                // why the next line puts 5 back.
                BeanUtils.copyProperties(itemEo, pcpItemRespDto);
            }
            pcpItemRespDto.setId(id);
            return pcpItemRespDto;
        }

    }

    @Override
    public PageInfo<PcpItemRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        // Page number and size come from the arguments and replace any values in the JSON filter.
        PcpItemQueryDto queryDto = JSON.parseObject(filter, PcpItemQueryDto.class);
        queryDto.setPageNum(pageNum);
        queryDto.setPageSize(pageSize);
        return queryByPage(queryDto);
    }

    @Override
    public PcpItemEo selectByPrimaryKey(Long id) {
        logger.info("根据id查询信息参数：[id:{}]", id);
        if (Objects.isNull(id)) {
            throw new BizException("id不能为空");
        }
        return null;
    }

    @Override
    public PageInfo<PcpItemRespDto> queryByPage(PcpItemQueryDto queryDto) {


        logger.info("分页查询参数：[{}]", LogUtils.buildLogContent(queryDto, "pageNum", "pageSize"));
        // Both page arguments are required because they feed the Page and are echoed back in the
        // result.
        if (Objects.isNull(queryDto.getPageNum()) || Objects.isNull(queryDto.getPageSize())) {
            throw new BizException("分页页数参数不能为空");
        }

        IPage<PcpItemRespDto> page = iItemExtendService.joinPage(new Page<PcpItemRespDto>(queryDto.getPageNum(), queryDto.getPageSize()), joinWrapper(queryDto), PcpItemRespDto.class);

        return getPcpItemRespDtoPageInfo(queryDto, page);
    }

    private JoinLambdaWrapper<ItemExtendEo> joinWrapper(PcpItemQueryDto queryDto) {
        // The like, name, type and status conditions apply only when their query value is present.
        // dr = 0 is set once for the extension table and again after leftJoin for the base item
        // table. selectAs gives the base item's type, status, name, long code and id the aliases
        // itemType, itemStatus, name, barCode and itemId, so they fill those properties on the
        // result class.
        return new JoinLambdaWrapper<>(ItemExtendEo.class)
                .like(StringUtils.isNotBlank(queryDto.getLongCode()), ItemExtendEo::getItemCode, "%" + queryDto.getLongCode() + "%")
                .eq(Objects.nonNull(queryDto.getItemDrug()), ItemExtendEo::getItemDrug, queryDto.getItemDrug())
                .eq(BaseEo::getDr, 0)
                .selectAll()
                .orderByDesc(BaseEo::getCreateTime)
                .leftJoin(ItemEo.class, StdItemEo::getLongCode, ItemExtendEo::getItemCode)
                .like(StringUtils.isNotBlank(queryDto.getName()), StdItemEo::getName, "%" + queryDto.getName() + "%")
                .eq(Objects.nonNull(queryDto.getItemType()), StdItemEo::getType, queryDto.getItemType())
                .eq(Objects.nonNull(queryDto.getItemStatus()), StdItemEo::getStatus, queryDto.getItemStatus())
                .eq(BaseEo::getDr, 0)
                .selectAs(columnsBuilder -> columnsBuilder
                        .add(StdItemEo::getType, "itemType")
                        .add(StdItemEo::getStatus, "itemStatus")
                        .add(StdItemEo::getName, "name")
                        .add(StdItemEo::getLongCode, "barCode")
                        .add(BaseEo::getId, "itemId"))
                .end();
    }

    private PageInfo<PcpItemRespDto> getPcpItemRespDtoPageInfo(PcpItemQueryDto queryDto, IPage<PcpItemRespDto> page) {
        // Null records turn into an empty list, and each record's longCode is filled from its
        // itemCode. The page number and size come from the request, while the page count and total
        // come from the join query. For example, 45 rows at size 20 give 3 pages.
        PageInfo<PcpItemRespDto> pageInfo = new PageInfo<>(Optional.ofNullable(page.getRecords()).orElse(Lists.newArrayList()).stream().peek(dto -> dto.setLongCode(dto.getItemCode())).collect(Collectors.toList()));

        pageInfo.setPageNum(queryDto.getPageNum());
        pageInfo.setPageSize(queryDto.getPageSize());

        pageInfo.setPages((int) page.getPages());
        pageInfo.setTotal(page.getTotal());
        return pageInfo;
    }

    @Override
    public PageInfo<PcpItemRespDto> queryByPageByCondition(PcpItemQueryDto queryDto) {
        return this.queryByPage(queryDto);
    }

    @Override
    public List<PcpItemEo> queryByParam(PcpItemQueryDto pcpItemQueryDto) {
        // Uses the same join and filters as the paged query, but with no paging and with PcpItemEo
        // rows as the result.
        return iItemExtendService.joinList(joinWrapper(pcpItemQueryDto), PcpItemEo.class);
    }

    @Override
    public List<PcpItemRespDto> queryByItemCodes(List<String> itemCodes) {
        if (CollectionUtils.isEmpty(itemCodes)) {
            throw new BizException("商品编码集合不能为空");
        }
        // Base items are matched on their code column, not their long code. The extension rows are
        // then joined by long code in getPcpItemRespDtos.
        List<ItemEo> items = itemDas.select(SqlFilterBuilder.create(ItemEo.class).in("code", itemCodes).eo());
        return getPcpItemRespDtos(items);
    }

    @Override
    public List<PcpItemRespDto> queryByItemLongCodes(List<String> itemLongCodes) {
        if (CollectionUtils.isEmpty(itemLongCodes)) {
            throw new BizException("商品编码集合不能为空");
        }

        // The same join shape as joinWrapper, but restricted to an exact list of item codes and
        // without the optional name, type, status or drug filters.
        JoinLambdaWrapper<ItemExtendEo> wrapper = new JoinLambdaWrapper<>(ItemExtendEo.class)
                .in(ItemExtendEo::getItemCode,itemLongCodes)
                .eq(BaseEo::getDr, 0)
                .selectAll()
                .orderByDesc(BaseEo::getCreateTime)
                .leftJoin(ItemEo.class, StdItemEo::getLongCode, ItemExtendEo::getItemCode)
                .eq(BaseEo::getDr, 0)
                .selectAs(columnsBuilder -> columnsBuilder
                        .add(StdItemEo::getType, "itemType")
                        .add(StdItemEo::getStatus, "itemStatus")
                        .add(StdItemEo::getName, "name")
                        .add(StdItemEo::getLongCode, "barCode")
                        .add(BaseEo::getId, "itemId"))
                .end();

        return iItemExtendService.joinList(wrapper, PcpItemRespDto.class);
    }

    @Override
    public void pushWms(List<String> longCodes) {
        ExtQueryChainWrapper<ItemExtendEo> itemExtendEoExtQueryChainWrapper = itemExtendDas.filter().in("itemCode", longCodes);
        // One sync message is sent per matching extension row. Codes with no base item send
        // nothing, and so do codes with no extension row.
        itemExtendEoExtQueryChainWrapper.list().forEach(this::publishItemSyncEvent);
    }

    private List<PcpItemRespDto> getPcpItemRespDtos(List<ItemEo> items) {
        if (CollectionUtils.isEmpty(items)) {
            return Lists.newArrayList();
        }
        // A single query loads every extension row for the items' long codes. Collectors.toMap
        // throws if two of those rows share an item code.
        List<ItemExtendEo> itemExtendEos = itemExtendDas.select(Objects.requireNonNull(SqlFilterBuilder.create(ItemExtendEo.class)).in("item_code", items.stream().map(StdItemEo::getLongCode).collect(Collectors.toSet())).eo());
        Map<String, ItemExtendEo> extendMap = itemExtendEos.stream().collect(Collectors.toMap(ItemExtendEo::getItemCode, Function.identity()));
        return items.stream().map(item -> buildPcpItemResp(extendMap, item)).collect(Collectors.toList());
    }

    private PcpItemRespDto buildPcpItemResp(Map<String, ItemExtendEo> extendMap, ItemEo item) {
        PcpItemRespDto pcpItemRespDto = new PcpItemRespDto();
        // The base item is copied first, then the extension row overwrites shared properties, and
        // the id is set back to the base item's id at the end. The result is identified by the
        // base item even when an extension row exists.
        BeanUtils.copyProperties(item, pcpItemRespDto);
        pcpItemRespDto.setItemType(item.getType().longValue());
        pcpItemRespDto.setItemStatus(item.getStatus().longValue());
        ItemExtendEo itemExtendEo = extendMap.get(item.getLongCode());
        if (!Objects.isNull(itemExtendEo)) {
            BeanUtils.copyProperties(itemExtendEo, pcpItemRespDto);
        }
        pcpItemRespDto.setId(item.getId());
        return pcpItemRespDto;
    }


}
