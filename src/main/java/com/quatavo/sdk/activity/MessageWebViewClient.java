/*
 * Keeps links on the message page inside its own web view and logs each address it opens.
 */
package com.quatavo.sdk.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the message page's links inside the message web view.
 */
final class MessageWebViewClient extends WebViewClient {
    private AGMessageActivity activity;

    MessageWebViewClient(AGMessageActivity activity) {
        this.activity = activity;
    }

    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Written to the activity's logger under the AGSdkLog tag before loading.
        activity.logger.debug("AGSdkLog", "消息页跳转=" + url);
        view.loadUrl(url);
        // True tells the web view that this client has taken care of the URL.
        return true;
    }
}
