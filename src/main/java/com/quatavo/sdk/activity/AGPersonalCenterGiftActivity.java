/*
 * Shows a fixed web page in the ag_center_webview WebView under a title bar with a back button and
 * the gift title. The page is loaded through WebViewHelper.loadPage after the view lookups.
 * onDestroy calls WebViewHelper.dismissProgress after the base teardown.
 */
package com.quatavo.sdk.activity;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatavo.sdk.util.CommonUtils;
import com.quatavo.sdk.view.WebViewHelper;

public class AGPersonalCenterGiftActivity extends AGBasicActivity{
	private WebView webView;
	/**
	 * The address loaded by initView; no other page is requested from this screen.
	 */
	private String url = "http://m.baidu.com/";
	@Override
	protected final void initView() {
		initWindow();
		int layout = CommonUtils.getResourceId(getBaseContext(), "layout",
				"ag_personal_center_webview");
		rootView = inflater.inflate(layout, null);
		setContentView(rootView);

		closeButton = (ImageView) rootView.findViewById(CommonUtils.getResourceId(
				getBaseContext(), "id", "ag_title_close"));
		backImage = (ImageView) rootView.findViewById(CommonUtils
				.getResourceId(getBaseContext(),
						"id", "ag_title_goback"
				));

		titleText = (TextView) rootView.findViewById(CommonUtils.getResourceId(
				getBaseContext(), "id", "ag_title_tv"));

		versionText = (TextView) rootView.findViewById(CommonUtils.getResourceId(
				getBaseContext(), "id", "ag_title_tv_version"));

		// This lookup goes through the activity rather than rootView, which finds the view because
		// setContentView has already run.
		webView = (WebView) findViewById(CommonUtils.getResourceId(
				getApplicationContext(),"id","ag_center_webview"));
		// The title views found above get their back and close listeners here.
		findTitleViews();
		showBackButton();
		setTitleText(getResources().getString(CommonUtils.getResourceId(getBaseContext(), "string",
				"ag_pc_gift")));

		// The page is loaded last, once the WebView, back button and title are in place.
		WebViewHelper.loadPage(this, webView, url);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		WebViewHelper.dismissProgress();

	}
}
