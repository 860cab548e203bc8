/*
 * Chrome client for the message web view that logs every progress report and calls the activity's
 * page-ready hook once progress exceeds 52.
 */
package com.quatavo.sdk.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class MessageWebChromeClient extends WebChromeClient {
    private AGMessageActivity activity;

    MessageWebChromeClient(AGMessageActivity activity) {
        this.activity = activity;
    }

    public final void onProgressChanged(WebView webview, int i) {
        activity.logger.debug("AGSdkLog", (new StringBuilder("onProgressChanged newProgress :")).append(i).toString());
        // This runs on every report above 52, so the hook can be called several times in one load.
        if (i > 52)
            activity.onPageReady();
        super.onProgressChanged(webview, i);
    }
}
