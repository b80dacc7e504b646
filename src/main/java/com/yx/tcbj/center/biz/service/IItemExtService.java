/*
 * Declares item lookups that each return a list: by code strings, by long code strings, by item
 * ids wrapped in ItemDetailBatchReqDto, and by shelf request DTOs. Response types come from the
 * item center API, except ItemAuthExtractCodeRespDto.
 */
package com.yx.tcbj.center.biz.service;

import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemDetailRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemShelfRespDto;
import com.yx.tcbj.center.api.dto.request.ItemAuthExtractCodeReqDto;
import com.yx.tcbj.center.api.dto.request.ItemDetailBatchReqDto;
import com.yx.tcbj.center.api.dto.request.ShelfExtReqDto;
import com.yx.tcbj.center.api.dto.response.ItemAuthExtractCodeRespDto;

import java.util.List;

public interface IItemExtService {
    /**
     * Takes a raw list of code strings, while queryByItemLongCodes takes long codes; both return
     * ItemRespDto.
     */
    List<ItemRespDto> queryByCodes(List<String> codes);

    List<ItemShelfRespDto> queryItemShelf(ShelfExtReqDto shelfExtReqDto);

    List<ItemDetailRespDto> queryItemDetailByItemIds(ItemDetailBatchReqDto reqDto);

    List<ItemAuthExtractCodeRespDto> queryExaractCodeByShelf(ItemAuthExtractCodeReqDto itemAuthExtractCodeReqDto);

    List<ItemRespDto> queryByItemLongCodes(List<String> itemCodes);
}
