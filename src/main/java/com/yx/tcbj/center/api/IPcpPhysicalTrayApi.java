/*
 * Declares create, update, delete and tray-count endpoints under /v1/pcp-physical-tray, all
 * writing PcpPhysicalTrayReqDto bodies.
 */
package com.yx.tcbj.center.api;

import com.dtyunxi.rest.RestResponse;
import com.yx.tcbj.center.api.dto.request.PcpPhysicalTrayReqDto;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("/v1/pcp-physical-tray")
@ResponseBody
public interface IPcpPhysicalTrayApi {

    /**
     * Answers with a Long in the RestResponse.
     */
    @PostMapping
    RestResponse<Long> addPcpPhysicalTray(@RequestBody PcpPhysicalTrayReqDto addReqDto);

    @PutMapping
    RestResponse<Void> modifyPcpPhysicalTray(@RequestBody PcpPhysicalTrayReqDto modifyReqDto);

    /**
     * Takes only the ids path segment; unlike the other remove endpoints it has no instanceId
     * parameter.
     */
    @DeleteMapping("/{ids}")
    RestResponse<Void> removePcpPhysicalTray(@PathVariable("ids") String ids);

    /**
     * Shares the DTO with modifyPcpPhysicalTray but is mapped to its own path, /tray-num.
     */
    @PutMapping("/tray-num")
    RestResponse<Void> updateTrayNum(@RequestBody PcpPhysicalTrayReqDto modifyReqDto);
}
