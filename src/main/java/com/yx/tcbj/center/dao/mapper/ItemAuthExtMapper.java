/*
 * MyBatis mapper interface; @Param binds the request under the name req, so the mapped SQL reaches
 * its fields through that prefix.
 */
package com.yx.tcbj.center.dao.mapper;

import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.response.ItemAuthQueryRespDto;
import com.yx.tcbj.center.api.dto.request.ItemAuthExtQueryReqDto;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ItemAuthExtMapper {

    List<ItemAuthQueryRespDto> queryItemAuthExtList(@Param("req") ItemAuthExtQueryReqDto req);
}
