// Stand-in for the platform's REST answer body (com.dtyunxi rest, not available here): resultCode "0" on success.
package com.dtyunxi.rest;

import lombok.Data;

@Data
public class RestResponse<T> {
    public static final RestResponse<Void> VOID = new RestResponse<>();
    public static final RestResponse<Boolean> TRUE = new RestResponse<>(Boolean.TRUE);
    public static final RestResponse<Boolean> FALSE = new RestResponse<>(Boolean.FALSE);

    private String resultCode = "0";
    private String resultMsg = "success";
    private T data;

    public RestResponse() {
    }

    public RestResponse(T data) {
        this.data = data;
    }
}
