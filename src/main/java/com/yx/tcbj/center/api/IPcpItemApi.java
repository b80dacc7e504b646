/*
 * Declares create, update, delete and push endpoints under /v1/pcp-item; the query side lives in
 * IPcpItemQueryApi under /v1/pcp-item/query.
 */
package com.yx.tcbj.center.api;

import com.dtyunxi.rest.RestResponse;
import com.yx.tcbj.center.api.dto.request.PcpItemReqDto;

import java.util.List;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("/v1/pcp-item")
@ResponseBody
public interface IPcpItemApi {

    /**
     * Answers with a Long in the RestResponse.
     */
    @PostMapping
    RestResponse<Long> addPcpItem(@RequestBody PcpItemReqDto addReqDto);

    @PutMapping
    RestResponse<Void> modifyPcpItem(@RequestBody PcpItemReqDto pcpItemReqDto);

    /**
     * ids is one String path segment; instanceId is an optional query parameter and null when
     * absent.
     */
    @DeleteMapping("/{ids}")
    RestResponse<Void> removePcpItem(@PathVariable("ids") String ids,
                                     @RequestParam(value = "instanceId", required = false) Long instanceId);

    /**
     * The body is a JSON array of item long codes, not ids.
     */
    @PostMapping("/push-wms")
    RestResponse<Void> pushWms(@RequestBody List<String> itemLongCodes);
}
