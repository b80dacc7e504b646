// Stand-in for the base item center's item authorisation config service (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.biz.b2b.service.impl;

import com.dtyunxi.cube.commons.dto.DtoHelper;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request.ItemAuthConfigReqDto;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.response.ItemAuthConfigRespDto;
import com.dtyunxi.yundt.cube.center.item.biz.b2b.service.ItemAuthConfigService;
import com.dtyunxi.yundt.cube.center.item.dao.b2b.das.ItemAuthConfigDas;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ItemAuthConfigServiceImpl implements ItemAuthConfigService {

    @Resource
    private ItemAuthConfigDas itemAuthConfigDas;

    // The config rows of those channels (third-party ids).
    @Override
    public List<ItemAuthConfigRespDto> queryParam(ItemAuthConfigReqDto reqDto) {
        List<ItemAuthConfigRespDto> dtos = new ArrayList<>();
        DtoHelper.eoList2DtoList(itemAuthConfigDas.filter().in("third_party_id", reqDto.getThirdPartyIdList()).list(),
                dtos, ItemAuthConfigRespDto.class);
        return dtos;
    }
}
