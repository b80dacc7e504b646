// Stand-in for the platform's business exception (com.dtyunxi.exceptions, not available here): answered as a RestResponse with code "-1".
package com.dtyunxi.exceptions;

public class BizException extends RuntimeException {

    public BizException(String message) {
        super(message);
    }
}
