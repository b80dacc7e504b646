// Stand-in for the platform's RestResponse helper (com.dtyunxi icommerce, not available here).
package com.dtyunxi.icommerce.utils;

import com.dtyunxi.cube.commons.exceptions.BizException;
import com.dtyunxi.rest.RestResponse;

public class RestResponseHelper {

    public static <T> T extractData(RestResponse<T> response) {
        if (!"0".equals(response.getResultCode())) {
            throw new BizException(response.getResultCode(), response.getResultMsg());
        }
        return response.getData();
    }
}
