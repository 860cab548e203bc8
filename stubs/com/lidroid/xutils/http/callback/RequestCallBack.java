// Stand-in for xUtils 2's com.lidroid.xutils.http.callback.RequestCallBack: HttpUtils calls these on the
// main thread: onStart, then onLoading as bytes arrive, then onSuccess or onFailure.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    public void onStart() {
    }

    /**
     * @param total   expected size in bytes (-1 if the server did not say)
     * @param current bytes saved so far
     */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
