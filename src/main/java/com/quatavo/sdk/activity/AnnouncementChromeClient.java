package com.quatavo.sdk.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the announcement's load progress in its progress bar, hidden once the page is loaded.
 */
final class AnnouncementChromeClient extends WebChromeClient {
    private AGInitAndUpdateActivity activity;

    AnnouncementChromeClient(AGInitAndUpdateActivity activity) {
        this.activity = activity;
    }

    /**
     * Progress runs from 0 to 100. The bar shows below 100, e.g. at 60, and is gone at 100.
     */
    public final void onProgressChanged(WebView view, int progress) {
        activity.webProgressBar.setProgress(progress);
        activity.webProgressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
        super.onProgressChanged(view, progress);
    }
}
