/*
 * Delegates create, modify and remove of physical tray records to the tray service. It also
 * exposes a separate tray-number update that reuses the modify DTO. addPcpPhysicalTray returns the
 * Long produced by the service, and each other operation returns the shared empty response.
 */
package com.yx.tcbj.center.biz.apiimpl;

import com.dtyunxi.rest.RestResponse;
import com.yx.tcbj.center.api.IPcpPhysicalTrayApi;
import com.yx.tcbj.center.api.dto.request.PcpPhysicalTrayReqDto;
import com.yx.tcbj.center.biz.service.IPcpPhysicalTrayService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @description 单品-实体托盘表
 */
@Service
public class PcpPhysicalTrayApiImpl implements IPcpPhysicalTrayApi {
    @Resource
    private IPcpPhysicalTrayService pcpPhysicalTrayService;

    @Override
    public RestResponse<Long> addPcpPhysicalTray(PcpPhysicalTrayReqDto addReqDto) {
        return new RestResponse<>(pcpPhysicalTrayService.addPcpPhysicalTray(addReqDto));
    }

    @Override
    public RestResponse<Void> modifyPcpPhysicalTray(PcpPhysicalTrayReqDto modifyReqDto) {
        pcpPhysicalTrayService.modifyPcpPhysicalTray(modifyReqDto);
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> removePcpPhysicalTray(String ids) {
        // Unlike the remove methods of the other item classes, this one takes only the ids string
        // and no instance id.
        pcpPhysicalTrayService.removePcpPhysicalTray(ids);
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> updateTrayNum(PcpPhysicalTrayReqDto modifyReqDto) {
        // This takes the same DTO type as modifyPcpPhysicalTray but calls a separate service
        // method.
        pcpPhysicalTrayService.updateTrayNum(modifyReqDto);
        return RestResponse.VOID;
    }
}
