// Stand-in for the tcbj customer center's customer query API (com.yx.tcbj customer center, another service).
package com.yx.tcbj.center.customer.api.query;

import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.customer.api.customer.dto.response.CustomerRespDto;

import java.util.List;

public interface ICustomerQueryApi {

    // customers by their external (EAS) ids
    RestResponse<List<CustomerRespDto>> queryByThirdPartyIds(List<String> thirdPartyIds);

    // the customer that stands for the organisation given (first one), or no data
    RestResponse<CustomerRespDto> queryByOrgInfoId(Long orgInfoId);

    // the customers that stand for the organisations given
    RestResponse<List<CustomerRespDto>> queryCustomerByOrgId(List<Long> orgIds);
}
