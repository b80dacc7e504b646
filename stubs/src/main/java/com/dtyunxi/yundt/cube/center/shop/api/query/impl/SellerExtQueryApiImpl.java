// Stand-in for the shop center's seller extension query service (com.dtyunxi shop center, not available here).
package com.dtyunxi.yundt.cube.center.shop.api.query.impl;

import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.shop.api.dto.request.SellerToBQueryReqDto;
import com.dtyunxi.yundt.cube.center.shop.api.dto.response.SellerRespDto;
import com.dtyunxi.yundt.cube.center.shop.api.dto.response.SellerToBListRespDto;
import com.dtyunxi.yundt.cube.center.shop.api.query.ISellerExtQueryApi;
import com.github.pagehelper.PageInfo;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("sellerExtQueryApi")
public class SellerExtQueryApiImpl implements ISellerExtQueryApi {

    @Resource
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    @Override
    public RestResponse<PageInfo<SellerToBListRespDto>> queryPage(SellerToBQueryReqDto reqDto) {
        return new RestResponse<>(StubPages.page(namedParameterJdbcTemplate, "id", "from seller", Collections.<String, Object>emptyMap(),
                reqDto.getPageNum(), reqDto.getPageSize(), SellerToBListRespDto.class));
    }

    @Override
    public RestResponse<SellerRespDto> querySellerByOrganizationId(Long organizationId) {
        List<SellerRespDto> list = namedParameterJdbcTemplate.query("select id from seller where organization_id = :orgId order by id",
                Collections.singletonMap("orgId", organizationId), BeanPropertyRowMapper.newInstance(SellerRespDto.class));
        return new RestResponse<>(list.isEmpty() ? null : list.get(0));
    }
}
