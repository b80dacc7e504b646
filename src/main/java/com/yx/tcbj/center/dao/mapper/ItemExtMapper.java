/*
 * MyBatis mapper behind ItemExtDas. Every parameter is named with @Param, so the SQL refers to
 * them as auth, req, id, targetType, businessType and longCodes.
 */
package com.yx.tcbj.center.dao.mapper;

import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request.ItemAuthReqDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemRespDto;
import com.yx.tcbj.center.api.dto.request.ItemAuthExtractCodeReqDto;
import com.yx.tcbj.center.api.dto.request.ItemSkuExcludeReqDto;
import com.yx.tcbj.center.api.dto.response.ItemAuthExtractCodeRespDto;
import com.yx.tcbj.center.dao.ItemExtVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ItemExtMapper {

    /**
     * Returns the number of rows updated, and ItemExtDas treats 0 as absent and inserts.
     */
    int updateItemAuth(@Param("auth") ItemAuthReqDto auth);

    /**
     * The caller supplies the primary key as id.
     */
    int insertItemAuth(@Param("id") Long id, @Param("auth") ItemAuthReqDto auth);

    List<ItemAuthExtractCodeRespDto> queryExaractCodeByShelf(@Param("req") ItemAuthExtractCodeReqDto req,
            @Param("targetType") Integer targetType, @Param("businessType") String businessType);

    List<ItemRespDto> queryByItemLongCodes(@Param("longCodes") List<String> longCodes);

    List<ItemExtVo> pageItemSkuExclude(@Param("req") ItemSkuExcludeReqDto req);
}
