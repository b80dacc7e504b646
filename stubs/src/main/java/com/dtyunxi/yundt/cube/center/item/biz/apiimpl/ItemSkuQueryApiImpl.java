// Stand-in for the base item center's SKU query API implementation (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.biz.apiimpl;

import com.dtyunxi.cube.commons.dto.DtoHelper;
import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemSkuRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.query.IItemSkuQueryApi;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ItemSkuDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemSkuEo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("itemSkuQueryApi")
public class ItemSkuQueryApiImpl implements IItemSkuQueryApi {

    @Resource
    private ItemSkuDas itemSkuDas;

    @Override
    public RestResponse<List<ItemSkuRespDto>> queryByItemId(Long itemId) {
        return new RestResponse<>(toDtos(itemSkuDas.selectByItemIds(Collections.singletonList(itemId))));
    }

    @Override
    public RestResponse<List<ItemSkuRespDto>> queryBySkuCode(List<String> skuCodes) {
        return new RestResponse<>(toDtos(itemSkuDas.filter().in("code", skuCodes).list()));
    }

    private static List<ItemSkuRespDto> toDtos(List<ItemSkuEo> eos) {
        List<ItemSkuRespDto> dtos = new ArrayList<>();
        DtoHelper.eoList2DtoList(eos, dtos, ItemSkuRespDto.class);
        return dtos;
    }
}
