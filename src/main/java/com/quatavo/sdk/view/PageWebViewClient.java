/*
 * Decides how each link in the WebView is handled and drives WebViewHelper's loading dialog. Links
 * starting with http load in the same view, callxsdk links start an image download, and any other
 * scheme goes to the system as a view intent from WebViewHelper.activity. Each page start shows
 * the dialog and starts a PageLoadTimer. Each page finish closes the dialog and turns image
 * loading back on.
 */
package com.quatavo.sdk.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.util.AdImageDownloader;
import com.quatavo.sdk.util.CommonUtils;

final class PageWebViewClient extends WebViewClient {
	private final WebView webView;

	PageWebViewClient(WebView webView) {
		this.webView = webView;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("http")) {
			view.loadUrl(url);
		} else if (url.startsWith("callxsdk")) {
			// Everything from index 26 onward is taken as the image URL. A shorter link throws
			// StringIndexOutOfBoundsException.
			final String imageUrl = url.substring(26, url.length());
			String imageNetDir = CommonUtils
					.getStoragePath(SdkConfig.context) + "/AnGuo/ImageNet/";
			// The flag is raised before the download starts, and this class never clears it.
			SdkConfig.imageSaving = true;
			AdImageDownloader.getInstance().download(imageUrl, imageNetDir);
		} else {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				// If no activity handles the URL, the exception is dropped and the WebView stays
				// on its current page.
				WebViewHelper.activity.startActivity(intent);
			} catch (Exception e) {
			}
		}
		// Returning true for every link keeps WebView from loading it on its own; the http branch
		// has already loaded it explicitly.
		return true;
	}

	public final void onPageStarted(WebView webview, String url, Bitmap bitmap) {
		if (WebViewHelper.loadingDialog != null
				&& !WebViewHelper.loadingDialog.isShowing()) {
			WebViewHelper.loadingDialog.showMessage("请稍等...");
		}
		// A new timer starts on every page start, so redirects can leave several timers running at
		// once.
		new PageLoadTimer(this, 10000, 1000, webView).start();// 10秒，处理关闭延迟
	}

	public final void onPageFinished(WebView webview, String url) {
		if (WebViewHelper.loadingDialog != null
				&& WebViewHelper.loadingDialog.isShowing()) {
			WebViewHelper.loadingDialog.cancel();
		}
		// Undoes loadPage's setting below KitKat, so on those versions images arrive only after
		// the page has finished.
		if (!webview.getSettings().getLoadsImagesAutomatically()) {
			webview.getSettings().setLoadsImagesAutomatically(true);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	public final void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Any certificate error stops that load instead of letting it proceed.
		handler.cancel();
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
	}

	public final void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
	}
}
