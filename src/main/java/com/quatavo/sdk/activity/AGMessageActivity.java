/*
 * Shows a web page full screen in a non-cancelable dialog, loading the URL passed as the
 * "messageUrl" intent extra. initView finds the header, close button and WebView in the inflated
 * layout, then initMessageDialog configures the WebView and presents it. The header stays
 * invisible until onPageReady reveals it.
 */
package com.quatavo.sdk.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.quatavo.sdk.util.CommonUtils;
import com.quatavo.sdk.util.DialogPresenter;
import com.quatavo.sdk.util.Logger;

public class AGMessageActivity extends AGBasicActivity {
	private String messageUrl;
	private View headerView;
	@Override
	protected final void initView() {
		initDialog();
		contentView = inflater.inflate(CommonUtils.getResourceId(this, "layout", "ag_message_dialog"), null);
		headerView = contentView.findViewById(CommonUtils.getResourceId(this, "id", "ag_message_header"));
		closeButton = (ImageView) contentView.findViewById(CommonUtils.getResourceId(this, "id", "ag_title_close"));
		webView = (WebView) contentView.findViewById(CommonUtils.getResourceId(this, "id", "ag_message_webview"));
		Intent intent = getIntent();
		if(intent!=null){
			messageUrl = intent.getStringExtra("messageUrl");
			Logger.debug("AGSdkLog", "消息地址="+messageUrl);
		}
		initMessageDialog(messageUrl);
	}
	
	/**
	 * 初始化消息Dialog
	 * @param url
	 */
	private void initMessageDialog(String url){
		// INVISIBLE rather than GONE keeps the header's space, so showing it later does not shift
		// the page.
		headerView.setVisibility(View.INVISIBLE);
		// Neither outside touches nor back dismiss the dialog, leaving the close button to close
		// it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		closeButton.setOnClickListener(new MessageDialogCloseListener(this));	
		// Images load automatically from API 19; below that, automatic image loading is turned
		// off.
		if (Build.VERSION.SDK_INT >= 19) {
			webView.getSettings().setLoadsImagesAutomatically(true);
		}else {
			webView.getSettings().setLoadsImagesAutomatically(false);
		}
        if (Build.VERSION.SDK_INT >= 11) {
        	webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
		webView.getSettings().setJavaScriptEnabled(true);
		// Clearing the cache and disabling cache use make every load fetch the page fresh from the
		// network.
		webView.clearCache(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.requestFocus();
		webView.loadUrl(url); 
		webView.setWebChromeClient(new MessageWebChromeClient(this));   
		webView.setWebViewClient(new MessageWebViewClient(this));
		DialogPresenter presenter = new DialogPresenter(dialog, getApplicationContext());
		presenter.showFullScreen(contentView, true);
	}

	/** The page has loaded enough to read: the header shows. */
	final void onPageReady() {
		headerView.setVisibility(View.VISIBLE);
	}
}
