package com.yx.tcbj.center.dao.mapper;

import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.response.ItemAuthQueryRespDto;
import com.yx.tcbj.center.api.dto.request.ItemAuthExtQueryReqDto;
import org.apache.ibatis.annotations.Param;

import java.util.List;

public interface ItemAuthExtMapper {

    List<ItemAuthQueryRespDto> queryItemAuthExtList(@Param("req") ItemAuthExtQueryReqDto req);
}
