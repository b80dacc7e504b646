/*
 * Declares two HTTP query endpoints for physical tray records under /v1/pcp-physical-tray/query: a
 * lookup by id and a paged query. Both wrap their data in a RestResponse. The interface only fixes
 * paths, verbs and parameter binding, and an implementing controller supplies the behaviour.
 */
package com.yx.tcbj.center.api.query;

import com.dtyunxi.rest.RestResponse;
import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.PcpPhysicalTrayReqDto;
import com.yx.tcbj.center.api.dto.response.PcpPhysicalTrayRespDto;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("/v1/pcp-physical-tray/query")
@ResponseBody
public interface IPcpPhysicalTrayQueryApi {

    /**
     * The id is bound from the last path segment, e.g. GET /v1/pcp-physical-tray/query/42 gives id
     * = 42.
     */
    @GetMapping("/{id}")
    RestResponse<PcpPhysicalTrayRespDto> queryById(@PathVariable("id") Long id);

    /** 筛选字段及 pageNum / pageSize 均放在请求体中 */
    @PostMapping("/page")
    RestResponse<PageInfo<PcpPhysicalTrayRespDto>> queryByPage(@RequestBody PcpPhysicalTrayReqDto reqDto);
}
