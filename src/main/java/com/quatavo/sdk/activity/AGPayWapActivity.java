/*
 * Shows the recharge pay page in a WebView, loading the url from the extra "pay_url". The close
 * button is given its own listener class.
 */
package com.quatavo.sdk.activity;

import android.webkit.WebView;

import com.quatavo.sdk.util.CommonUtils;
import com.quatavo.sdk.view.WebViewHelper;

/**
 * 充值网页：显示充值单的支付页面，关闭按钮关闭
 */
public class AGPayWapActivity extends AGBasicActivity {

    @Override
    protected final void initView() {
        initWindow();
        rootView = inflater.inflate(CommonUtils.getResourceId(this, "layout", "ag_pay_webview"), null);
        setContentView(rootView);
        findTitleViews();
        showCloseButton();
        setTitleText(getResources().getString(CommonUtils.getResourceId(this, "string", "ag_pc_wallet8")));
        // Replaces the finish listener that findTitleViews put on the close button.
        closeButton.setOnClickListener(new PayWapCloseListener(this));
        webView = (WebView) rootView.findViewById(CommonUtils.getResourceId(this, "id", "ag_webview"));
        WebViewHelper.loadPage(this, webView, getIntent().getStringExtra("pay_url"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The progress view is dismissed, then the WebView set in initView is destroyed.
        WebViewHelper.dismissProgress();
        webView.destroy();
    }
}
