/*
 * Declares PCP item read endpoints under /v1/pcp-item/query: single lookups by id, several page
 * variants and lists by DTO or codes.
 */
package com.yx.tcbj.center.api.query;

import com.dtyunxi.rest.RestResponse;
import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.PcpItemQueryDto;
import com.yx.tcbj.center.api.dto.response.PcpItemRespDto;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("/v1/pcp-item/query")
@ResponseBody
public interface IPcpItemQueryApi {

    /**
     * The id is a required Long path variable.
     */
    @GetMapping("/{id}")
    RestResponse<PcpItemRespDto> queryById(@PathVariable("id") Long id);

    /**
     * Takes a raw String filter plus required pageNum and pageSize query parameters.
     */
    @GetMapping("/page")
    RestResponse<PageInfo<PcpItemRespDto>> queryByPage(@RequestParam("filter") String filter,
                                                       @RequestParam("pageNum") Integer pageNum,
                                                       @RequestParam("pageSize") Integer pageSize);

    /**
     * A second single lookup, mapped under /primary-key.
     */
    @GetMapping("/primary-key/{id}")
    RestResponse<PcpItemRespDto> queryByPrimaryKey(@PathVariable("id") Long id);

    /**
     * Overloads queryByPage; the two are told apart by path and by a String filter versus a JSON
     * body.
     */
    @PostMapping("/page-by-dto")
    RestResponse<PageInfo<PcpItemRespDto>> queryByPage(@RequestBody PcpItemQueryDto queryDto);

    /**
     * Same DTO as the page-by-dto endpoint but mapped to its own path.
     */
    @PostMapping("/page-by-condition")
    RestResponse<PageInfo<PcpItemRespDto>> queryPageByCondition(@RequestBody PcpItemQueryDto queryDto);

    /**
     * Answers with a plain list; the DTO's paging fields are still present.
     */
    @PostMapping("/list")
    RestResponse<List<PcpItemRespDto>> queryByParam(@RequestBody PcpItemQueryDto queryDto);

    /**
     * The body is a JSON array of item codes.
     */
    @PostMapping("/by-item-codes")
    RestResponse<List<PcpItemRespDto>> queryItemByItemCodes(@RequestBody List<String> itemCodes);

    /**
     * Takes long codes instead of item codes.
     */
    @PostMapping("/by-item-long-codes")
    RestResponse<List<PcpItemRespDto>> queryItemByItemLongCodes(@RequestBody List<String> itemLongCodes);
}
