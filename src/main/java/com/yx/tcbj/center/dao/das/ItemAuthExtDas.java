package com.yx.tcbj.center.dao.das;

import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.response.ItemAuthQueryRespDto;
import com.yx.tcbj.center.api.dto.request.ItemAuthExtQueryReqDto;
import com.yx.tcbj.center.dao.mapper.ItemAuthExtMapper;
import org.springframework.stereotype.Repository;

import javax.annotation.Resource;
import java.util.List;

@Repository
public class ItemAuthExtDas {

    @Resource
    private ItemAuthExtMapper itemAuthExtMapper;

    // The live authorisations of the request's targets and types, with their SKU, item and directory
    public List<ItemAuthQueryRespDto> queryItemAuthExtList(ItemAuthExtQueryReqDto reqDto) {
        return itemAuthExtMapper.queryItemAuthExtList(reqDto);
    }
}
