/*
 * Sets up a WebView for a page load and keeps, in statics, the pieces that other classes in this
 * package read: the activity, a loading dialog and a thin progress bar. loadPage must run before
 * any of them are used. Each call replaces all three, attaches the progress bar inside the
 * WebView, installs PageWebViewClient and ProgressChromeClient, and loads the URL with caching
 * turned off. clearWebCache uses the saved activity to delete WebView databases and cache
 * directories.
 */
package com.quatavo.sdk.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.util.CommonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class WebViewHelper {

	public static CommonLoadingDialog loadingDialog;
	static ProgressBar progressBar;
	static Activity activity;

	

	/**
	 * Does nothing before loadPage or while the dialog is hidden. It cancels rather than
	 * dismisses, so cancel listeners run.
	 */
	public static void dismissProgress() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.cancelLoading();
		}
	}

	/**
	 * 加载页面
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	public static void loadPage(Activity activity, WebView webView, String url) {
		WebViewHelper.activity = activity;
		// Each call creates a fresh dialog, and this class no longer refers to the previous one.
		loadingDialog = new CommonLoadingDialog(activity);
		loadingDialog.setCancelable(true);
		// A full-width horizontal bar 10 px tall, added as a child of the WebView so it sits over
		// the page's top edge.
		progressBar = new ProgressBar(activity, null,
				android.R.attr.progressBarStyleHorizontal);
		progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				10));
		Drawable drawable = activity.getResources().getDrawable(
				CommonUtils.getResourceId(activity, "drawable",
						"ag_progress_bar_states"));
		progressBar.setProgressDrawable(drawable);
		webView.addView(progressBar);
		webView.setVisibility(View.VISIBLE);
		// Below KitKat, images stay off until PageWebViewClient.onPageFinished enables them, which
		// lets the text show first.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webView.getSettings().setLoadsImagesAutomatically(true);
		} else {
			webView.getSettings().setLoadsImagesAutomatically(false);
		}
		webView.getSettings().setJavaScriptEnabled(true);
		// The cache is wiped and LOAD_NO_CACHE is set, so every load goes to the network.
		webView.clearCache(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.requestFocus();
		webView.setWebViewClient(new PageWebViewClient(webView));
		webView.setWebChromeClient(new ProgressChromeClient());

		// The signed header goes only with the first load after needSign is set, because the flag
		// is reset here. The "nonce" header carries guid|token encrypted with the embedded RSA
		// public key.
		if (SdkConfig.needSign) {
			SdkConfig.needSign = false;
			Map<String, String> extraHeaders = new HashMap<String, String>();
			String rsa = SdkConfig.guid+"|"+SdkConfig.token;
			rsa = CommonUtils.rsaEncrypt(rsa, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC9CcCI2jbqGJFIOEnmDkRvkFYpiLs7K746ty7EIkXKILxeyhMhcDsIYcluOdFfVSR5st3eivppwOGMqi2M/geepnzS4jhmAXr6PU0jy1ynxtexT3trE/lcGl9LgjG27lK6k7vmC+tNnMV6FnaHJ5w/wd4KYxYVq0j5hIc0mRf3bQIDAQAB");
			extraHeaders.put("nonce", rsa);
			webView.loadUrl(url, extraHeaders);
		} else {
			webView.loadUrl(url);
		}
	}

	/**
	 * Deletes children before their directory, since File.delete removes only empty directories; a
	 * path that doesn't exist is skipped.
	 */
	private static void deleteRecursively(File file) {
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					deleteRecursively(files[i]);
				}
			}
			file.delete();
		}
	}

	/**
	 * Needs loadPage to have stored an activity. A failure while deleting the databases is
	 * printed, and the directories are still removed.
	 */
	public static void clearWebCache() {
		try {
			activity.deleteDatabase("webview.db");
			activity.deleteDatabase("webviewCache.db");
		} catch (Exception e) {
			e.printStackTrace();
		}
		File fileCache = new File(activity.getFilesDir().getAbsolutePath()
				+ "/webcache");
		File fileCacheWebView = new File(activity.getCacheDir()
				.getAbsolutePath() + "/webviewCache");
		if (fileCacheWebView.exists()) {
			deleteRecursively(fileCacheWebView);
		}
		if (fileCache.exists()) {
			deleteRecursively(fileCache);
		}
	}
}
