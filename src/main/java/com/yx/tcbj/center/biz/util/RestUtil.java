/*
 * Static checks on RestResponse results: whether data, a page's list or a list is present, and
 * whether the call succeeded, meaning a result code of "0". checkResponse and checkRestResponse
 * are for callers that must stop on a failed response.
 */
package com.yx.tcbj.center.biz.util;

import com.dtyunxi.cube.commons.exceptions.BizException;
import com.dtyunxi.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.lang.Nullable;

public final class RestUtil {

    public static <T> boolean isNotNull(@Nullable RestResponse<T> resp) {
        return resp != null && resp.getData() != null;
    }

    public static <T> void checkRestResponse(@Nullable RestResponse<T> resp){
        // The message is "操作失败" when resp is null; otherwise it is the response's own result
        // message.
        AssertUtil.isTrue(isSuccess(resp),resp==null?"操作失败":resp.getResultMsg());
    }

    public static <T> boolean isNull(@Nullable RestResponse<T> resp) {
        return !isNotNull(resp);
    }

    public static <T> boolean isNotEmptyPage(@Nullable RestResponse<PageInfo<T>> resp) {
        // A response whose page exists but whose list is null or empty counts as an empty page.
        return resp != null && resp.getData() != null && CollectionUtils.isNotEmpty(resp.getData().getList());
    }

    public static <T> boolean isEmptyPage(@Nullable RestResponse<PageInfo<T>> resp) {
        return !isNotEmptyPage(resp);
    }

    public static <T> boolean isNotEmptyList(@Nullable RestResponse<List<T>> resp) {
        return resp != null && CollectionUtils.isNotEmpty(resp.getData());
    }

    public static <T> boolean isSuccess(@Nullable RestResponse<T> resp) {
        return null != resp && "0".equals(resp.getResultCode());
    }

    public static <T> boolean isEmptyList(@Nullable RestResponse<List<T>> resp) {
        return !isNotEmptyList(resp);
    }

    /**
     * Returns the data of a successful response, which may itself be null. A null response, or any
     * other result code, throws BizException; for another result code the response's own message
     * is used.
     */
    public static <T> T checkResponse(RestResponse<T> restResponse) {
        if (restResponse == null) {
            throw new BizException("系统异常：接口返回空");
        }
        // The comparison ignores case, but for "0" it accepts the same codes as isSuccess.
        if ("0".equalsIgnoreCase(restResponse.getResultCode())) {
            return restResponse.getData();
        }
        throw new BizException(restResponse.getResultMsg());
    }
}
