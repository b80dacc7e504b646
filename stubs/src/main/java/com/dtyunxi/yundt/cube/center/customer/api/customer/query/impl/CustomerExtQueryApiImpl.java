// Stand-in for the customer center's customer query service and sign-in service (com.dtyunxi customer center, not available here).
package com.dtyunxi.yundt.cube.center.customer.api.customer.query.impl;

import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.customer.api.customer.dto.response.CustomerRespDto;
import com.dtyunxi.yundt.cube.center.customer.api.customer.query.ICustomerExtQueryApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Service("customerExtQueryApi")
public class CustomerExtQueryApiImpl implements ICustomerExtQueryApi {

    private static final String ORG_HEADER = "yes-req-cus-b2b-organizationId";

    private static final String COLUMNS = "select id, code, name, third_party_id, third_parent_party_id, merchant_id, org_info_id from customer ";

    @Resource
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    @Override
    public RestResponse<Long> queryCurrentUserOrgId() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        String orgId = attributes instanceof ServletRequestAttributes
                ? ((ServletRequestAttributes) attributes).getRequest().getHeader(ORG_HEADER) : null;
        return new RestResponse<>(StringUtils.isNumeric(orgId) ? Long.valueOf(orgId) : null);
    }

    @Override
    public RestResponse<List<CustomerRespDto>> queryListByCustomerIds(List<Long> customerIds) {
        if (customerIds == null || customerIds.isEmpty()) {
            return new RestResponse<>(new ArrayList<>());
        }
        return new RestResponse<>(namedParameterJdbcTemplate.query(COLUMNS + "where id in (:ids)",
                Collections.singletonMap("ids", customerIds), BeanPropertyRowMapper.newInstance(CustomerRespDto.class)));
    }
}
