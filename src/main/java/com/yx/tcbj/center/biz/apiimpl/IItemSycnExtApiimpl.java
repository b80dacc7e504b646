/*
 * Receives item synchronization calls and hands each one to a service. Item updates and property
 * values go to the sync service. Price records are converted from request DTOs into ItemPriceEo
 * entities before the price service adds them. Authorization data is written in two steps, records
 * first and rules second. The rule step's failures are logged rather than thrown, so the Boolean
 * returned to the caller reflects only the record step.
 */
package com.yx.tcbj.center.biz.apiimpl;

import com.dtyunxi.cube.commons.dto.DtoHelper;
import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request.ItemAuthReqDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.request.ItemPriceReqDto;
import com.dtyunxi.yundt.cube.center.item.biz.base.service.IItemPriceService;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemPriceEo;
import com.yx.tcbj.center.api.IItemSycnExtApi;
import com.yx.tcbj.center.api.dto.request.ItemProValue;
import com.yx.tcbj.center.api.dto.request.ItemSycnExtReqDto;
import com.yx.tcbj.center.biz.service.IItemAuthExpandService;
import com.yx.tcbj.center.biz.service.IItemSycnExtService;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.compress.utils.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class IItemSycnExtApiimpl implements IItemSycnExtApi {


    /**
     * Static logger, used only to record failures of the rule sync in updateOrInsertItemAuth.
     */
    private static Logger logger = LoggerFactory.getLogger(IItemSycnExtApiimpl.class);

    @Resource
    private IItemSycnExtService iItemSycnExtService;

    @Resource
    private IItemPriceService itemPriceService;

    @Resource
    private IItemAuthExpandService itemAuthExpandService;


    /**
    * @description 商品信息更新
    * @param itemSycnExtReqDto
    * @return void
    */
    @Override
    public RestResponse<Void> updateItem(List<ItemSycnExtReqDto> itemSycnExtReqDto) {
        // The whole list is handed to the service, and the shared empty response comes back, so
        // the caller learns of a failure only through an exception.
        iItemSycnExtService.updateItem(itemSycnExtReqDto);
        return RestResponse.VOID;
    }

    /**
    * @description 商品价格类型添加
    * @param itemPriceReqDtoList
    * @return void
    */
    @Override
    public RestResponse<Void> addPriceType(List<ItemPriceReqDto> itemPriceReqDtoList) {
        // A null or empty list returns at once, so the price service is never called with nothing
        // to add.
        if(CollectionUtils.isEmpty(itemPriceReqDtoList)) {
            return RestResponse.VOID;
        }
        // Each request DTO is copied into a new ItemPriceEo, so the price service receives
        // entities rather than DTOs.
        List<ItemPriceEo> list = Lists.newArrayList();
        DtoHelper.dtoList2EoList(itemPriceReqDtoList, list, ItemPriceEo.class);
        itemPriceService.addItemPrice(list);
        return RestResponse.VOID;
    }

    /**
    * @description 同步商品授权数据到商品授权表
    * @param dtoList
    * @return java.lang.Boolean
    */
    @Override
    public RestResponse<Boolean> updateOrInsertItemAuth(List<ItemAuthReqDto> dtoList) {
        // 同步商品授权记录表
        RestResponse<Boolean> booleanRestResponse = new RestResponse<>(iItemSycnExtService.updateOrInsertItemAuth(dtoList));

        // 同步商品授权规则表
        try {
            // This runs only after the record sync has finished. Any exception from it is caught
            // below, so a rule failure neither changes the returned Boolean nor undoes the record
            // sync.
            itemAuthExpandService.updateOrInsertItemAuthRule(dtoList);
        } catch (Exception e) {
            logger.info("同步商品授权规则表异常", e.getMessage());
            // The full stack trace is logged at error level, and the method goes on to return the
            // record-sync result.
            logger.error(e.getMessage(), e);
        }

        return booleanRestResponse;
    }

    @Override
    public RestResponse<Void> addProValue(ItemProValue itemProValue) {
        iItemSycnExtService.addProValue(itemProValue);
        // Returns a newly built empty response, where the other methods return the shared VOID
        // constant.
        return new RestResponse<>();
    }


}
