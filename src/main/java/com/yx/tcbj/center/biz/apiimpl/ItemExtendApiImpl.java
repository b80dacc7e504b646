/*
 * Exposes create, modify, price-modify and remove operations on item extension records by
 * delegating each one to the extension service. It also refreshes the index of shelved items
 * through the shelf service. Only addItemExtend returns data, a Long produced by the service. The
 * other operations answer with the shared empty response.
 */
package com.yx.tcbj.center.biz.apiimpl;

import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.item.biz.base.service.IItemShelfService;
import com.yx.tcbj.center.api.IItemExtendApi;
import com.yx.tcbj.center.api.dto.request.ItemExtendReqDto;
import com.yx.tcbj.center.biz.service.IItemExtendService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ItemExtendApiImpl implements IItemExtendApi {
    @Resource
    private IItemExtendService itemExtendService;
    @Resource
    private IItemShelfService iItemShelfService;


    @Override
    public RestResponse<Long> addItemExtend(ItemExtendReqDto addReqDto) {
        return new RestResponse<>(itemExtendService.addItemExtend(addReqDto));
    }

    @Override
    public RestResponse<Void> modifyItemExtend(ItemExtendReqDto modifyReqDto) {
        // modifyItemExtend and modifyPrice take the same DTO type but call different service
        // methods.
        itemExtendService.modifyItemExtend(modifyReqDto);
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> modifyPrice(ItemExtendReqDto modifyReqDto) {
        itemExtendService.modifyPrice(modifyReqDto);
        return RestResponse.VOID;
    }


    @Override
    public RestResponse<Void> removeItemExtend(String ids, Long instanceId) {
        // ids arrives as one string together with an instance id and is passed as-is, so any
        // splitting of the string is left to the service.
        itemExtendService.removeItemExtend(ids, instanceId);
        return RestResponse.VOID;
    }

    /**
    * @description 刷新在架商品索引
    * @param ids
    * @return com.dtyunxi.rest.RestResponse<java.lang.Void>
    */
    public RestResponse<Void> refreshIndex(List<Long> ids){
        // Each id is refreshed in its own call, in list order. An exception stops the loop,
        // leaving earlier ids refreshed and later ones untouched, and a null list throws before
        // any work is done.
        ids.forEach(item ->{
            iItemShelfService.updateIndex(item);
        });
        return RestResponse.VOID;
    }

}
