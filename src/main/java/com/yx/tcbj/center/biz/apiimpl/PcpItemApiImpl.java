/*
 * Delegates create, modify and remove of PCP item records to the PCP item service. It also
 * forwards a list of item long codes to the service's pushWms operation. addPcpItem returns the
 * Long produced by the service, and the other operations return the shared empty response.
 */
package com.yx.tcbj.center.biz.apiimpl;

import com.dtyunxi.rest.RestResponse;
import com.yx.tcbj.center.api.IPcpItemApi;
import com.yx.tcbj.center.api.dto.request.PcpItemReqDto;
import com.yx.tcbj.center.biz.service.IPcpItemService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.RequestBody;

@Service
public class PcpItemApiImpl implements IPcpItemApi {
    @Resource
    private IPcpItemService pcpItemService;

    @Override
    public RestResponse<Long> addPcpItem(PcpItemReqDto addReqDto) {
        return new RestResponse<>(pcpItemService.addPcpItem(addReqDto));
    }

    @Override
    public RestResponse<Void> modifyPcpItem(PcpItemReqDto pcpItemReqDto) {
        pcpItemService.modifyPcpItem(pcpItemReqDto);
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> removePcpItem(String ids, Long instanceId) {
        // ids is a single string and is passed with the instance id unchanged, so its format is
        // set by the service.
        pcpItemService.removePcpItem(ids, instanceId);
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> pushWms(@RequestBody List<String> itemLongCodes) {
        // The list of long codes is passed whole in one call and is not checked or split here.
        pcpItemService.pushWms(itemLongCodes);
        return RestResponse.VOID;
    }
}
