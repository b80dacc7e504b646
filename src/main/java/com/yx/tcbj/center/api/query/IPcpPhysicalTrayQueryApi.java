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

    @GetMapping("/{id}")
    RestResponse<PcpPhysicalTrayRespDto> queryById(@PathVariable("id") Long id);

    // the filter fields and pageNum / pageSize travel in the body
    @PostMapping("/page")
    RestResponse<PageInfo<PcpPhysicalTrayRespDto>> queryByPage(@RequestBody PcpPhysicalTrayReqDto reqDto);
}
