/*
 * Repository bean over ItemExtMapper for authorization writes and for item, shelf SKU and external
 * code lookups. Most methods hand their request straight to the mapper. The two with logic are an
 * update-then-insert upsert of authorizations and an external code lookup that returns early on an
 * empty request.
 */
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

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Repository;

@Repository
public class ItemExtDas {

    @Resource
    private ItemExtMapper itemExtMapper;

    /** 更新目标类型、目标 id、业务类型和业务 id 均相同的有效授权，不存在则新增 */
    public void updateOrInsertItemAuth(List<ItemAuthReqDto> dtoList) {
        for (ItemAuthReqDto dto : dtoList) {
            // An update count of zero means no existing row matched, so the row is inserted under
            // a newly generated IdWorker id. Any non-zero count, including several rows, counts as
            // done.
            if (itemExtMapper.updateItemAuth(dto) == 0) {
                itemExtMapper.insertItemAuth(IdWorker.getId(), dto);
            }
        }
    }

    /** 查询指定商品的各 SKU 授权给指定店铺的外部编码 */
    public List<ItemAuthExtractCodeRespDto> queryExaractCodeByShelf(ItemAuthExtractCodeReqDto reqDto) {
        // The empty list is returned only when both item ids and shop ids are null or empty. If
        // just one of them is given, the mapper still runs.
        if (CollectionUtils.isEmpty(reqDto.getItemIds()) && CollectionUtils.isEmpty(reqDto.getShopIds())) {
            return new ArrayList<>();
        }
        // Target type and business type are fixed here to shop and SKU, so callers cannot ask for
        // other kinds.
        return itemExtMapper.queryExaractCodeByShelf(reqDto, ItemAuthEnum.TargetType.SHOP.getCode(), ItemAuthEnum.BusinessType.SKU.getCode());
    }

    public List<ItemRespDto> queryByItemLongCodes(List<String> itemCodes) {
        return itemExtMapper.queryByItemLongCodes(itemCodes);
    }

    /** 按前台目录（dirIds）和后台目录（backDirIds）查询店铺货架 SKU 及其商品 id、目录 id */
    public List<ItemExtVo> pageItemSkuExclude(ItemSkuExcludeReqDto reqDto) {
        return itemExtMapper.pageItemSkuExclude(reqDto);
    }
}
