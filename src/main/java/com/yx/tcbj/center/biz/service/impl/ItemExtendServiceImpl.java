/*
 * Maintains item-extension rows keyed by item code and hands each added or changed row to
 * IPcpItemService so it can send a warehouse sync message. addItemExtend decides between insert
 * and update by looking the code up first, and its update path reuses modifyItemExtend. The read
 * methods turn rows into response DTOs: a filtered list, a single row by id, and a page built from
 * a JSON filter.
 */
package com.yx.tcbj.center.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.dtyunxi.cube.commons.dto.DtoHelper;
import com.dtyunxi.cube.commons.exceptions.BizException;
import com.dtyunxi.cube.utils.bean.CubeBeanUtils;
import com.dtyunxi.eo.BaseEo;
import com.dtyunxi.eo.SqlFilter;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;
import com.yx.tcbj.center.api.dto.request.ItemExtendReqDto;
import com.yx.tcbj.center.api.dto.response.ItemExtendRespDto;
import com.yx.tcbj.center.biz.service.IItemExtendService;
import com.yx.tcbj.center.biz.service.IPcpItemService;
import com.yx.tcbj.center.dao.das.ItemExtendDas;
import com.yx.tcbj.center.dao.eo.ItemExtendEo;
import com.yx.tcbj.center.dao.mapper.ItemExtendMapper;

import icu.mhb.mybatisplus.plugln.base.service.impl.JoinServiceImpl;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ItemExtendServiceImpl extends JoinServiceImpl<ItemExtendMapper, ItemExtendEo>  implements IItemExtendService {

    @Resource
    private ItemExtendDas itemExtendDas;

    @Resource
    private IPcpItemService pcpItemService;

    @Override
    public Long addItemExtend(ItemExtendReqDto addReqDto) {
        //校验code是否存在
        ItemExtendEo itemCodeEo = itemExtendDas.selectByLogicKey(addReqDto.getItemCode());
        long id;
        if(itemCodeEo != null && itemCodeEo.getId() != null){
            // The DTO is given the found id so the selective update in modifyItemExtend targets
            // the existing row, not a new one.
            addReqDto.setId(itemCodeEo.getId());
            modifyItemExtend(addReqDto);
            id = itemCodeEo.getId();
        }else {
            ItemExtendEo itemExtendEo = new ItemExtendEo();
            DtoHelper.dto2Eo(addReqDto, itemExtendEo);
            // Set by hand because the DTO calls the field specifications while the entity calls it
            // specification.
            itemExtendEo.setSpecification(addReqDto.getSpecifications());
            itemExtendDas.insert(itemExtendEo);
            //发消息到wms
            pcpItemService.publishItemSyncEvent(itemExtendEo);
            // The id is read after the insert, so it relies on insert filling in the generated
            // key.
            id = itemExtendEo.getId();
        }
        return id;
    }

    @Override
    public void modifyItemExtend(ItemExtendReqDto modifyReqDto) {
        ItemExtendEo itemExtendEo = new ItemExtendEo();
        DtoHelper.dto2Eo(modifyReqDto, itemExtendEo);
        itemExtendEo.setSpecification(modifyReqDto.getSpecifications());
        // Updates the row matching the entity's id, so callers must set the id on the DTO first,
        // as addItemExtend does.
        itemExtendDas.updateSelective(itemExtendEo);
        pcpItemService.publishItemSyncEvent(itemExtendEo);
    }

    @Override
    public void modifyPrice(ItemExtendReqDto modifyReqDto) {
        // The item code is both the lookup key and the update filter, so a blank code is rejected
        // before any query.
        if(StringUtils.isBlank(modifyReqDto.getItemCode())){
            throw new BizException("编码不能为空");
        }
        ItemExtendEo itemCodeEo = itemExtendDas.selectByLogicKey(modifyReqDto.getItemCode());
        if(itemCodeEo == null ){
            // No row for this code yet: a new one is created that holds only the code and the
            // recommended price.
            ItemExtendEo itemExtendEo = new ItemExtendEo();
            itemExtendEo.setRecommendPrice(modifyReqDto.getRecommendPrice());
            itemExtendEo.setItemCode(modifyReqDto.getItemCode());
            itemExtendDas.insert(itemExtendEo);
            return;
        }
        ItemExtendEo itemExtendEo = new ItemExtendEo();
        itemExtendEo.setRecommendPrice(modifyReqDto.getRecommendPrice());
        // The update is matched on the item_code column rather than the id, so every row with this
        // code gets the new price.
        itemExtendEo.setSqlFilters(Lists.newArrayList(SqlFilter.eq("item_code", modifyReqDto.getItemCode())));
        itemExtendDas.updateSelectiveSqlFilter(itemExtendEo);
    }

    /**
     * Ids arrive as one comma-separated string, for example "3,7". A part that is not a number
     * makes Long.valueOf throw, and rollbackFor undoes the deletes already done in this call.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void removeItemExtend(String ids, Long instanceId) {
        String[] removeIds = ids.split(",");
        for (String id : removeIds){
            itemExtendDas.logicDeleteById(Long.valueOf(id));
        }
    }

    @Override
    public List<ItemExtendRespDto> queryParam(ItemExtendReqDto reqDto) {
        LambdaQueryWrapper<ItemExtendEo> queryWrapper = new LambdaQueryWrapper<>();
        // Both filters can apply at once and are joined by AND, so a single code that is not in
        // the list matches nothing.
        if (StringUtils.isNotEmpty(reqDto.getItemCode())){
            queryWrapper.eq(ItemExtendEo::getItemCode,reqDto.getItemCode());
        }
        if (CollectionUtils.isNotEmpty(reqDto.getItemCodeList())){
            queryWrapper.in(ItemExtendEo::getItemCode,reqDto.getItemCodeList());
        }
        // Only rows whose dr is "0" are returned, whatever other filters are set.
        queryWrapper.eq(BaseEo::getDr,"0");
        List<ItemExtendEo> list = itemExtendDas.getMapper().selectList(queryWrapper);
        List<ItemExtendRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(list, dtoList, ItemExtendRespDto.class);
        return dtoList;
    }

    @Override
    public ItemExtendRespDto queryById(Long id) {
        ItemExtendEo itemExtendEo = itemExtendDas.selectByPrimaryKey(id);
        ItemExtendRespDto itemExtendRespDto = new ItemExtendRespDto();
        DtoHelper.eo2Dto(itemExtendEo,itemExtendRespDto);
        return itemExtendRespDto;
    }

    @Override
    public PageInfo<ItemExtendRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        ItemExtendReqDto itemExtendReqDto = JSON.parseObject(filter, ItemExtendReqDto.class);
        ItemExtendEo itemExtendEo = new ItemExtendEo();
        DtoHelper.dto2Eo(itemExtendReqDto,itemExtendEo);
        PageInfo<ItemExtendEo> eoPageInfo = itemExtendDas.selectPage(itemExtendEo, pageNum, pageSize);
        PageInfo<ItemExtendRespDto> dtoPageInfo = new PageInfo<>();
        // Page metadata such as total and page count is copied over. The list and navigatepageNums
        // are excluded because they are rebuilt separately.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");
        List<ItemExtendRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, ItemExtendRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }
}
