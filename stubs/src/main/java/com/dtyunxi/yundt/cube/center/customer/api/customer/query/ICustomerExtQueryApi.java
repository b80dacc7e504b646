// Stand-in for the customer center's customer query API and its sign-in lookup (com.dtyunxi customer center, not available here).
package com.dtyunxi.yundt.cube.center.customer.api.customer.query;

import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.customer.api.customer.dto.response.CustomerRespDto;

import java.util.List;

public interface ICustomerExtQueryApi {

    // the organisation of the signed-in user; null when unknown
    RestResponse<Long> queryCurrentUserOrgId();

    RestResponse<List<CustomerRespDto>> queryListByCustomerIds(List<Long> customerIds);
}
