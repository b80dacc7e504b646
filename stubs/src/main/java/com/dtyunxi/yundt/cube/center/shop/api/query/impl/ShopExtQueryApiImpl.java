// Stand-in for the shop center's shop extension query service (com.dtyunxi shop center, not available here).
package com.dtyunxi.yundt.cube.center.shop.api.query.impl;

import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.shop.api.dto.request.ShopToBQueryReqDto;
import com.dtyunxi.yundt.cube.center.shop.api.dto.response.ShopBaseDto;
import com.dtyunxi.yundt.cube.center.shop.api.dto.response.ShopToBListRespDto;
import com.dtyunxi.yundt.cube.center.shop.api.query.IShopExtQueryApi;
import com.github.pagehelper.PageInfo;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("shopExtQueryApi")
public class ShopExtQueryApiImpl implements IShopExtQueryApi {

    @Resource
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    @Override
    public RestResponse<List<ShopBaseDto>> queryShopListBySellerOrgId(Long sellerOrgId) {
        return new RestResponse<>(namedParameterJdbcTemplate.query("select id, name from shop where organization_id = :orgId order by id",
                Collections.singletonMap("orgId", sellerOrgId), BeanPropertyRowMapper.newInstance(ShopBaseDto.class)));
    }

    @Override
    public RestResponse<PageInfo<ShopToBListRespDto>> queryPage(ShopToBQueryReqDto reqDto) {
        return new RestResponse<>(StubPages.page(namedParameterJdbcTemplate, "id, name", "from shop where organization_id in (:orgIds)",
                Collections.singletonMap("orgIds", reqDto.getOrganizationIdList()),
                reqDto.getPageNum(), reqDto.getPageSize(), ShopToBListRespDto.class));
    }
}
