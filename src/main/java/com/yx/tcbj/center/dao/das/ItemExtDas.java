package com.yx.tcbj.center.dao.das;

import com.baomidou.mybatisplus.core.toolkit.IdWorker;
import com.dtyunxi.yundt.cube.center.item.api.b2b.constants.ItemAuthEnum;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request.ItemAuthReqDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemRespDto;
import com.yx.tcbj.center.api.dto.request.ItemAuthExtractCodeReqDto;
import com.yx.tcbj.center.api.dto.request.ItemSkuExcludeReqDto;
import com.yx.tcbj.center.api.dto.response.ItemAuthExtractCodeRespDto;
import com.yx.tcbj.center.dao.ItemExtVo;
import com.yx.tcbj.center.dao.mapper.ItemExtMapper;
import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Repository;

import javax.annotation.Resource;
import java.util.ArrayList;
import java.util.List;

@Repository
public class ItemExtDas {

    @Resource
    private ItemExtMapper itemExtMapper;

    // Updates the live authorisation of the same target type, target id, business type and business id, else inserts one
    public void updateOrInsertItemAuth(List<ItemAuthReqDto> dtoList) {
        for (ItemAuthReqDto dto : dtoList) {
            if (itemExtMapper.updateItemAuth(dto) == 0) {
                itemExtMapper.insertItemAuth(IdWorker.getId(), dto);
            }
        }
    }

    // The external code of each SKU authorisation to the shops given, for the items given
    public List<ItemAuthExtractCodeRespDto> queryExaractCodeByShelf(ItemAuthExtractCodeReqDto reqDto) {
        if (CollectionUtils.isEmpty(reqDto.getItemIds()) && CollectionUtils.isEmpty(reqDto.getShopIds())) {
            return new ArrayList<>();
        }
        return itemExtMapper.queryExaractCodeByShelf(reqDto, ItemAuthEnum.TargetType.SHOP.getCode(), ItemAuthEnum.BusinessType.SKU.getCode());
    }

    public List<ItemRespDto> queryByItemLongCodes(List<String> itemCodes) {
        return itemExtMapper.queryByItemLongCodes(itemCodes);
    }

    // The shop's shelf SKUs with item and directory ids, by front (dirIds) and back (backDirIds) directories
    public List<ItemExtVo> pageItemSkuExclude(ItemSkuExcludeReqDto reqDto) {
        return itemExtMapper.pageItemSkuExclude(reqDto);
    }
}
