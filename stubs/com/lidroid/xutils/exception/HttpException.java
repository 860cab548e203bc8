// Stand-in for xUtils 2's com.lidroid.xutils.exception.HttpException (xUtils is not on Maven Central):
// the error handed to RequestCallBack.onFailure, with the HTTP status code (0 when there was no answer).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    private int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause);
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
