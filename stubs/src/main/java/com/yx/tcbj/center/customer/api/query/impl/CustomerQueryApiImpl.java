// Stand-in for the tcbj customer center's customer query service (com.yx.tcbj customer center, another service).
package com.yx.tcbj.center.customer.api.query.impl;

import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.customer.api.customer.dto.response.CustomerRespDto;
import com.yx.tcbj.center.customer.api.query.ICustomerQueryApi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("customerQueryApi")
public class CustomerQueryApiImpl implements ICustomerQueryApi {

    @Resource
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    @Override
    public RestResponse<List<CustomerRespDto>> queryByThirdPartyIds(List<String> thirdPartyIds) {
        return new RestResponse<>(queryIn("third_party_id", thirdPartyIds));
    }

    @Override
    public RestResponse<CustomerRespDto> queryByOrgInfoId(Long orgInfoId) {
        List<CustomerRespDto> list = queryIn("org_info_id", Collections.singletonList(orgInfoId));
        return new RestResponse<>(list.isEmpty() ? null : list.get(0));
    }

    @Override
    public RestResponse<List<CustomerRespDto>> queryCustomerByOrgId(List<Long> orgIds) {
        return new RestResponse<>(queryIn("org_info_id", orgIds));
    }

    private List<CustomerRespDto> queryIn(String column, Collection<?> values) {
        if (values == null || values.isEmpty()) {
            return new ArrayList<>();
        }
        return namedParameterJdbcTemplate.query("select id, code, name, third_party_id, third_parent_party_id, merchant_id, org_info_id"
                        + " from customer where " + column + " in (:values) order by id",
                Collections.singletonMap("values", values), BeanPropertyRowMapper.newInstance(CustomerRespDto.class));
    }
}
