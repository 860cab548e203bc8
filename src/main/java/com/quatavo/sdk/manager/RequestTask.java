package com.quatavo.sdk.manager;

/**
 * Carries one request's url, body, action and callback to the sender.
 */
public final class RequestTask {
    public String extra;
    public String url;
    public String body;
    public int flag;
    public ApiResult result;
    public ActionType action;
    public AGCallBack callback;
}
