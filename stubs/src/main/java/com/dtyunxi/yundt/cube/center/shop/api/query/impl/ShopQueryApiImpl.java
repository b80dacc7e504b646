// Stand-in for the shop center's shop query service (com.dtyunxi shop center, not available here).
package com.dtyunxi.yundt.cube.center.shop.api.query.impl;

import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.shop.api.dto.request.ShopDto;
import com.dtyunxi.yundt.cube.center.shop.api.dto.response.ShopBaseDto;
import com.dtyunxi.yundt.cube.center.shop.api.query.IShopQueryApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("shopQueryApi")
public class ShopQueryApiImpl implements IShopQueryApi {

    @Resource
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    @Override
    public RestResponse<List<ShopBaseDto>> queryBaseListByIds(Set<Long> ids) {
        if (ids == null || ids.isEmpty()) {
            return new RestResponse<>(new ArrayList<>());
        }
        return new RestResponse<>(namedParameterJdbcTemplate.query("select id, name from shop where id in (:ids) order by id",
                Collections.singletonMap("ids", ids), BeanPropertyRowMapper.newInstance(ShopBaseDto.class)));
    }

    @Override
    public RestResponse<ShopDto> queryByCode(String code) {
        // a shop without seller answers seller id 0, which the caller refuses
        List<ShopDto> list = namedParameterJdbcTemplate.query("select id, name, coalesce(seller_id, 0) as seller_id from shop where code = :code order by id",
                Collections.singletonMap("code", code), BeanPropertyRowMapper.newInstance(ShopDto.class));
        return new RestResponse<>(list.isEmpty() ? null : list.get(0));
    }
}
