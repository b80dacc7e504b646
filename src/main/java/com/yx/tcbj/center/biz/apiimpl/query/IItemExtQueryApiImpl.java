/*
 * Serves item read queries. Most of them are passed straight to the item extension service or the
 * shelf extension service, and the result is wrapped in a response. countShelfItem does its own
 * work: it builds two copies of one request, one for on-shelf status and one for off-shelf status.
 * It counts both at the same time on separate async tasks, then joins them into one DTO holding
 * both counts and their total. Any failure of either count becomes a BizException.
 */
package com.yx.tcbj.center.biz.apiimpl.query;

import com.alibaba.fastjson.JSONObject;
import com.dtyunxi.cube.commons.exceptions.BizException;
import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.request.ItemShelfQueryReqDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemDetailRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemShelfCountRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemShelfQueryRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemShelfRespDto;
import com.dtyunxi.yundt.cube.center.item.biz.base.service.IShelfService;
import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.ItemAuthExtractCodeReqDto;
import com.yx.tcbj.center.api.dto.request.ItemDetailBatchReqDto;
import com.yx.tcbj.center.api.dto.request.ItemShelfQueryExtReqDto;
import com.yx.tcbj.center.api.dto.request.ShelfExtReqDto;
import com.yx.tcbj.center.api.dto.response.ItemAuthExtractCodeRespDto;
import com.yx.tcbj.center.api.query.IItemExtQueryApi;
import com.yx.tcbj.center.biz.service.IItemExtService;
import com.yx.tcbj.center.biz.service.IShelfExtService;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 商品查询接口扩展
 * </p>
 *
 */
@Service
public class IItemExtQueryApiImpl implements IItemExtQueryApi {


    @Autowired
    private IItemExtService itemExtService;

    @Resource
    private IShelfExtService shelfExtService;

    /**
     * The base shelf service, used only by countShelfItem for its two counts.
     */
    @Resource
    private IShelfService shelfService;


    /**
     * @param codes
     * @description 根据商家编码查询商品信息
     * @return java.util.List<com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemRespDto>
     */
    @Override
    public RestResponse<List<ItemRespDto>> queryByCodes(List<String> codes){
        // The codes list is passed whole, and the result list comes from the service without
        // change.
        return new RestResponse<>(itemExtService.queryByCodes(codes));
    }

    /**
     * @param shelfExtReqDto
     * @return com.dtyunxi.rest.RestResponse<java.util.List<com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemShelfRespDto>>
     * @description 根据店铺货架id+类目id查询商品数据
     */
    @Override
    public RestResponse<List<ItemShelfRespDto>> queryItemShelf(ShelfExtReqDto shelfExtReqDto) {
        return new RestResponse<>(itemExtService.queryItemShelf(shelfExtReqDto));
    }

    /**
     * @param itemDetailBatchReqDto
     * @description 根据商品id批量查询商品详情
     */
    @Override
    public RestResponse<List<ItemDetailRespDto>> queryItemDetailByItemIds(ItemDetailBatchReqDto itemDetailBatchReqDto) {
        return new RestResponse<>(itemExtService.queryItemDetailByItemIds(itemDetailBatchReqDto));
    }

    /**
     * @param reqDto
     * @return java.util.List<com.yx.tcbj.center.api.dto.response.ItemAuthExtractCodeRespDto>
     * @description 根据商品ID、货架ID获取提货码
     */
    @Override
    public RestResponse<List<ItemAuthExtractCodeRespDto>> queryExaractCodeByShelf(ItemAuthExtractCodeReqDto reqDto) {
        return new RestResponse<>(itemExtService.queryExaractCodeByShelf(reqDto));
    }


    /**
     * @param itemShelfQueryReqDto 出货分页查询条件
     * @param pageNum
     * @param pageSize
     * @return PageInfo
     * @description 货架商品分页查询
     */
    @Override
    public RestResponse<PageInfo<ItemShelfQueryRespDto>> queryShelfItemByPageByPost(ItemShelfQueryExtReqDto itemShelfQueryReqDto, Integer pageNum, Integer pageSize) {
        // pageNum and pageSize are passed through with no defaults applied here, so paging rules
        // come from the service.
        PageInfo<ItemShelfQueryRespDto> pageInfo = shelfExtService.getItemShelfPage(itemShelfQueryReqDto, pageNum, pageSize);
        return new RestResponse<>(pageInfo);
    }

    /**
     * @param itemCodes 商品长编码
     * @description 根据商家商品编码查询
     */
    @Override
    public RestResponse<List<ItemRespDto>> queryByItemLongCodes(List<String> itemCodes) {
        return new RestResponse<>(itemExtService.queryByItemLongCodes(itemCodes));
    }

    /**
     * @description  统计上下架数量 上架状态(1) 下架状态(2)
     * @param itemShelfQueryReqDto
     * @return com.dtyunxi.rest.RestResponse<ItemShelfCountRespDto>
     */
    @Override
    public RestResponse<ItemShelfCountRespDto> countShelfItem(ItemShelfQueryReqDto itemShelfQueryReqDto) {
        // A null request is replaced with an empty one, so the counts run with no filters other
        // than the status set below.
        if (itemShelfQueryReqDto == null) {
            itemShelfQueryReqDto = new ItemShelfQueryReqDto();
        }
        ItemShelfCountRespDto dto = new ItemShelfCountRespDto();
        Long onShelfNum = 0L;


        //统计商家级别上架数量
        itemShelfQueryReqDto.setItemStatus(null);
        // sellOut is cleared so that neither count is limited by sell-out state. Note that these
        // setters change the caller's DTO, which ends with itemStatus 2 and sellOut null.
        itemShelfQueryReqDto.setSellOut(null);
        itemShelfQueryReqDto.setItemStatus(1);
        // A JSON round trip makes a separate copy for each task. Without it, the setItemStatus(2)
        // below could change the object that the on-shelf task reads before that task runs.
        ItemShelfQueryReqDto onShelfReq = JSONObject.parseObject(JSONObject.toJSONString(itemShelfQueryReqDto), ItemShelfQueryReqDto.class);
        // supplyAsync with no executor runs the count on the common ForkJoinPool, so both counts
        // can proceed at the same time.
        CompletableFuture<Long> onShelfNumFuture = CompletableFuture.supplyAsync(() -> {
            //统计商家级别数量
            return shelfService.newCountItemShelf(onShelfReq);
        });
        //统计商家级别下架数量
        itemShelfQueryReqDto.setItemStatus(2);
        ItemShelfQueryReqDto unShelfReq = JSONObject.parseObject(JSONObject.toJSONString(itemShelfQueryReqDto), ItemShelfQueryReqDto.class);
        CompletableFuture<Long> unShelfNumFuture = CompletableFuture.supplyAsync(() -> {
            //统计商家级别数量
            return shelfService.newCountItemShelf(unShelfReq);
        });
        // The future returned here is not kept; the get calls below do the waiting.
        CompletableFuture.allOf(unShelfNumFuture, onShelfNumFuture);
        Long offShelfNum = 0L;
        try {
            // Each get blocks until its count finishes. If either task threw, get throws an
            // ExecutionException, which is handled below.
            onShelfNum = onShelfNumFuture.get();
            offShelfNum = unShelfNumFuture.get();
        } catch (Exception e) {
            // Restores the thread's interrupt flag before the exception is converted, so code
            // further up can still see the interrupt.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            throw new BizException("统计上下架商品数量失败：" + e.getMessage());
        }
        // The total is the sum of the two counts: for example, 30 on shelf and 12 off shelf give a
        // total of 42.
        dto.setTotalNum(offShelfNum+onShelfNum);
        dto.setOnShelfNum(onShelfNum);
        dto.setOffShelfNum(offShelfNum);
        return new RestResponse<>(dto);
    }
}
