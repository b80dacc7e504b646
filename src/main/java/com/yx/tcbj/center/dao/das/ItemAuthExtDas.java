/*
 * Repository bean that passes an item authorization query request straight to its MyBatis mapper
 * and returns the mapper's rows unchanged, adding no filtering or defaults of its own.
 */
package com.yx.tcbj.center.dao.das;

import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.response.ItemAuthQueryRespDto;
import com.yx.tcbj.center.api.dto.request.ItemAuthExtQueryReqDto;
import com.yx.tcbj.center.dao.mapper.ItemAuthExtMapper;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class ItemAuthExtDas {

    @Resource
    private ItemAuthExtMapper itemAuthExtMapper;

    /** 查询请求中授权对象及类型的有效授权，附带其 SKU、商品和目录 */
    public List<ItemAuthQueryRespDto> queryItemAuthExtList(ItemAuthExtQueryReqDto reqDto) {
        return itemAuthExtMapper.queryItemAuthExtList(reqDto);
    }
}
