// Stand-in for the platform's business exception (com.dtyunxi.cube.commons.exceptions, not available here): answered as a RestResponse with its code.
package com.dtyunxi.cube.commons.exceptions;

import lombok.Getter;

@Getter
public class BizException extends RuntimeException {
    private final String code;

    public BizException(String message) {
        this("-1", message);
    }

    public BizException(String code, String message) {
        super(message);
        this.code = code;
    }
}
