/*
 * Opens a web page from the extra "webview_url" under the title from the extra "title", with back
 * shown.
 */
package com.quatavo.sdk.activity;

import android.webkit.WebView;

import com.quatavo.sdk.util.CommonUtils;
import com.quatavo.sdk.view.WebViewHelper;

/**
 * A float module's page (extras "title" and "webview_url") under the module's title.
 */
public class AGPersonalCenterMsgActivity extends AGBasicActivity {

	@Override
	protected final void initView() {
		initWindow();
		rootView = inflater.inflate(CommonUtils.getResourceId(getBaseContext(), "layout",
				"ag_personal_center_webview"), null);
		setContentView(rootView);
		findTitleViews();
		showBackButton();
		setTitleText(getIntent().getStringExtra("title"));
		// Held in a local variable, not in the base webView field.
		WebView webView = (WebView) findViewById(CommonUtils.getResourceId(getBaseContext(), "id", "ag_center_webview"));
		WebViewHelper.loadPage(this, webView, getIntent().getStringExtra("webview_url"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		WebViewHelper.dismissProgress();
	}
}
