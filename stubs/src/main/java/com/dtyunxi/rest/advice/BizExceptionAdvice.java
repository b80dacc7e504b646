// Stand-in for the platform's REST error handling: a BizException answers as a RestResponse with its code and message.
package com.dtyunxi.rest.advice;

import com.dtyunxi.rest.RestResponse;

import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

@RestControllerAdvice
public class BizExceptionAdvice {

    @ExceptionHandler(com.dtyunxi.cube.commons.exceptions.BizException.class)
    public RestResponse<Void> cubeBizException(com.dtyunxi.cube.commons.exceptions.BizException e) {
        return failure(e.getCode(), e.getMessage());
    }

    @ExceptionHandler(com.dtyunxi.exceptions.BizException.class)
    public RestResponse<Void> bizException(com.dtyunxi.exceptions.BizException e) {
        return failure("-1", e.getMessage());
    }

    private RestResponse<Void> failure(String code, String message) {
        RestResponse<Void> response = new RestResponse<>();
        response.setResultCode(code == null ? "-1" : code);
        response.setResultMsg(message);
        return response;
    }
}
