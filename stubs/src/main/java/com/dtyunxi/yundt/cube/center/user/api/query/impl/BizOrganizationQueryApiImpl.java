// Stand-in for the user center's organisation query service (com.dtyunxi user center, not available here).
package com.dtyunxi.yundt.cube.center.user.api.query.impl;

import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.user.api.dto.OrganizationDto;
import com.dtyunxi.yundt.cube.center.user.api.query.IBizOrganizationQueryApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("bizOrganizationQueryApi")
public class BizOrganizationQueryApiImpl implements IBizOrganizationQueryApi {

    @Resource
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    @Override
    public RestResponse<List<OrganizationDto>> queryInfoByCodeList(List<String> codes) {
        if (codes == null || codes.isEmpty()) {
            return new RestResponse<>(new ArrayList<>());
        }
        return new RestResponse<>(namedParameterJdbcTemplate.query("select id, code from organization where code in (:codes) order by id",
                Collections.singletonMap("codes", codes), BeanPropertyRowMapper.newInstance(OrganizationDto.class)));
    }
}
