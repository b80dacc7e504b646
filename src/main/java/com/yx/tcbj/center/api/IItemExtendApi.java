/*
 * Declares create, update, price update, delete and index refresh endpoints under /v1/item-extend,
 * all sharing ItemExtendReqDto as the write body.
 */
package com.yx.tcbj.center.api;

import com.dtyunxi.rest.RestResponse;
import com.yx.tcbj.center.api.dto.request.ItemExtendReqDto;

import java.util.List;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("/v1/item-extend")
@ResponseBody
public interface IItemExtendApi {

    /**
     * Answers with a Long in the RestResponse.
     */
    @PostMapping
    RestResponse<Long> addItemExtend(@RequestBody ItemExtendReqDto addReqDto);

    @PutMapping
    RestResponse<Void> modifyItemExtend(@RequestBody ItemExtendReqDto modifyReqDto);

    /**
     * Uses the same DTO as modifyItemExtend but a separate path, /price.
     */
    @PutMapping("/price")
    RestResponse<Void> modifyPrice(@RequestBody ItemExtendReqDto modifyReqDto);

    /**
     * The ids path variable is bound as a single String, so several ids travel in one path
     * segment; instanceId is optional and arrives as null when absent.
     */
    @DeleteMapping("/{ids}")
    RestResponse<Void> removeItemExtend(@PathVariable("ids") String ids,
                                        @RequestParam(value = "instanceId", required = false) Long instanceId);

    /** 按 id 重建指定上架商品的搜索索引 */
    @PostMapping("/refresh-index")
    RestResponse<Void> refreshIndex(@RequestBody List<Long> ids);
}
