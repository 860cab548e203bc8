package com.quatavo.sdk.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the announcement's load progress in its progress bar, hidden once the page is loaded.
 */
final class AnnouncementChromeClient extends WebChromeClient {
    private AGInitAndUpdateActivity activity;

    AnnouncementChromeClient(AGInitAndUpdateActivity ag_init_and_update_activity) {
        activity = ag_init_and_update_activity;
    }

    public final void onProgressChanged(WebView webview, int progress) {
        activity.webProgressBar.setProgress(progress);
        activity.webProgressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
        super.onProgressChanged(webview, progress);
    }
}
