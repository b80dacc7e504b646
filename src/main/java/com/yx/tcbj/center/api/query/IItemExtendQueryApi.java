/*
 * Declares item extend read endpoints under /v1/item-extend/query: by id, a list by DTO and a page
 * by filter string.
 */
package com.yx.tcbj.center.api.query;

import com.dtyunxi.rest.RestResponse;
import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.ItemExtendReqDto;
import com.yx.tcbj.center.api.dto.response.ItemExtendRespDto;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("/v1/item-extend/query")
@ResponseBody
public interface IItemExtendQueryApi {

    /**
     * The id is a required Long path variable; a non-numeric value fails binding.
     */
    @GetMapping("/{id}")
    RestResponse<ItemExtendRespDto> queryById(@PathVariable("id") Long id);

    /**
     * Reuses ItemExtendReqDto, the write body, as the list filter.
     */
    @PostMapping("/list")
    RestResponse<List<ItemExtendRespDto>> queryParam(@RequestBody ItemExtendReqDto reqDto);

    /**
     * filter, pageNum and pageSize are all required query parameters; filter is passed as a raw
     * String.
     */
    @GetMapping("/page")
    RestResponse<PageInfo<ItemExtendRespDto>> queryByPage(@RequestParam("filter") String filter,
                                                          @RequestParam("pageNum") Integer pageNum,
                                                          @RequestParam("pageSize") Integer pageSize);
}
