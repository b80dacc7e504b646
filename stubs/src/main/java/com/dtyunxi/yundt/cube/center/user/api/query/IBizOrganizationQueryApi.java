// Stand-in for the user center's organisation query API (com.dtyunxi user center, not available here).
package com.dtyunxi.yundt.cube.center.user.api.query;

import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.user.api.dto.OrganizationDto;

import java.util.List;

public interface IBizOrganizationQueryApi {

    // the organisations with those codes
    RestResponse<List<OrganizationDto>> queryInfoByCodeList(List<String> codes);
}
