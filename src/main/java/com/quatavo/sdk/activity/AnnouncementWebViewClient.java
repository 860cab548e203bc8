/*
 * Web view client for the announcement dialog. Tapped links load in the same view. When a load
 * fails, the view's children are replaced by an inflated tip layout that shows the network-timeout
 * string.
 */
package com.quatavo.sdk.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quatavo.sdk.util.CommonUtils;

/**
 * Keeps the announcement's links in its web view; a page that fails to load is replaced by the
 * timeout tip.
 */
final class AnnouncementWebViewClient extends WebViewClient {
    private AGInitAndUpdateActivity activity;
    private LayoutInflater inflater;

    AnnouncementWebViewClient(AGInitAndUpdateActivity activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    /**
     * Returning true after loadUrl keeps navigation in this view instead of handing the link to
     * another app.
     */
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Resources are looked up by name through the activity, matching the rest of the SDK.
        View tip = inflater.inflate(CommonUtils.getResourceId(activity, "layout", "ag_dialog_tip"), null);
        ((TextView) tip.findViewById(CommonUtils.getResourceId(activity, "id", "ag_tv_tip")))
                .setText(CommonUtils.getResourceId(activity, "string", "ag_link_network_timeout"));
        // Old children are removed first so that repeated errors leave a single tip, not a growing
        // stack of them.
        view.removeAllViews();
        view.addView(tip);
    }
}
