package com.quatavo.sdk.manager;

/**
 * Holds a request's numeric code and message for the callback.
 */
public final class ApiResult {
    public int code;
    public String message;
}
