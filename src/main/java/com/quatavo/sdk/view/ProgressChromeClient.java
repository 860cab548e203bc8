package com.quatavo.sdk.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Feeds WebView progress into WebViewHelper's bar, which loadPage must have created; at 100 the
 * bar is hidden, and the next page's progress shows it again.
 */
final class ProgressChromeClient extends WebChromeClient{
	@Override
	public final void onProgressChanged(WebView view,int newProgress){
		if(newProgress==100){
			WebViewHelper.progressBar.setVisibility(View.GONE);
		}else{
			WebViewHelper.progressBar.setVisibility(View.VISIBLE);
			WebViewHelper.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view,newProgress);
	}
}
