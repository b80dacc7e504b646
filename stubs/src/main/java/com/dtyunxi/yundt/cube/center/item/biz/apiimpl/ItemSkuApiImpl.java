// Stand-in for the base item center's SKU write API implementation (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.biz.apiimpl;

import com.dtyunxi.cube.commons.dto.DtoHelper;
import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.item.api.base.IItemSkuApi;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.request.ItemBundleReqDto;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ItemSkuDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemSkuEo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("itemSkuApi")
public class ItemSkuApiImpl implements IItemSkuApi {

    @Resource
    private ItemSkuDas itemSkuDas;

    @Override
    public RestResponse<Void> modifyItemSku(List<ItemBundleReqDto> reqDtoList) {
        for (ItemBundleReqDto reqDto : reqDtoList) {
            ItemSkuEo eo = new ItemSkuEo();
            DtoHelper.dto2Eo(reqDto, eo);
            itemSkuDas.updateSelective(eo);
        }
        return RestResponse.VOID;
    }
}
