// Stand-in for xUtils 2's com.lidroid.xutils.http.ResponseInfo: the result handed to
// RequestCallBack.onSuccess (for a download, the saved file).
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
