/*
 * Acts as a timeout for a page load: ten seconds after it starts, if the WebView's progress is
 * still below 100, it cancels WebViewHelper's shared loading dialog.
 */
package com.quatavo.sdk.view;

import android.os.CountDownTimer;
import android.webkit.WebView;

final class PageLoadTimer extends CountDownTimer {
	private final WebView webView;

	PageLoadTimer(PageWebViewClient pageWebViewClient,
			long millisInFuture, long countDownInterval, WebView webView) {
		// onTick does nothing, so the one-second interval has no effect and only onFinish acts.
		super(10000, 1000);
		this.webView = webView;
	}

	@Override
	public final void onFinish() {
		if (webView.getProgress() < 100) {// 超时
			WebViewHelper.loadingDialog.cancel();
		}
	}

	@Override
	public final void onTick(long millisUntilFinished) {
	}

}
