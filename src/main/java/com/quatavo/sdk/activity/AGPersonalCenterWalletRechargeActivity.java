/*
 * Shows one web page in a WebView screen, picking its URL and title from the "charge_flag" intent
 * extra. The flags are "0" for recharge records, "1" for charge, "2" for the ad page and "3" for
 * the coupon rules. initView reads every URL extra, chooses one page, sets the shared
 * SdkConfig.inWebPage flag, records the URL in urlHistory and loads it through WebViewHelper. The
 * close and back listeners each receive this activity. The back key sets SdkConfig.backKeyPressed
 * and, when SdkConfig.webViewGoBackEnabled allows it, steps back through the WebView history
 * before finishing.
 */
package com.quatavo.sdk.activity;

import android.view.KeyEvent;
import android.webkit.WebView;

import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.util.CommonUtils;
import com.quatavo.sdk.view.WebViewHelper;

import java.util.ArrayList;

/**
 * 个人中心，充值记录
 */
public class AGPersonalCenterWalletRechargeActivity extends AGBasicActivity {
	
	private String rechargeRecordsUrl; // 充值记录
	
	private String chargeUrl; // 充值
	
	private String chargeFlag; // 充值标志 0 充值记录 1，充值
	
	private String adUrl;
	
	private String couponsRule; //红包使用规则
	
	WebView webView;
	
	private ArrayList<String> urlHistory = new ArrayList<String>();
	
	private String currentUrl = "";
	
	@Override
	protected final void initView() {
		initWindow();
		this.rootView = this.inflater.inflate(CommonUtils.getResourceId(
				getBaseContext(), "layout", "ag_pay_webview"), null);
		
		setContentView(this.rootView);
		this.rechargeRecordsUrl = this.getIntent().getStringExtra("charge_records_url");
		this.chargeUrl = this.getIntent().getStringExtra("charge_url");
		this.chargeFlag = this.getIntent().getStringExtra("charge_flag");
		this.adUrl = this.getIntent().getStringExtra("ad_url");
		this.couponsRule = this.getIntent().getStringExtra("coupons_rule");
		findTitleViews();
		webView = (WebView) rootView.findViewById(CommonUtils.getResourceId(getBaseContext(),
				"id", "ag_webview"));
		// Any flag other than "0" to "3", including a missing extra, leaves currentUrl at its
		// initial value, and that value is still recorded and loaded.
		if("0".equals(chargeFlag)){//充值记录
			currentUrl = rechargeRecordsUrl;
		}else if("1".equals(chargeFlag)){//充值
			currentUrl = chargeUrl;
		}else if("2".equals(chargeFlag)){
			currentUrl = adUrl;
		}else if("3".equals(chargeFlag)){//红包使用规则
			currentUrl = couponsRule;
		}
		SdkConfig.inWebPage = true;
		this.urlHistory.add(currentUrl);
		WebViewHelper.loadPage(this,webView,currentUrl);
		
		closeButton.setOnClickListener(new WalletRechargeCloseListener(this));
		
		backImage.setOnClickListener(new WalletRechargeBackListener(this));
		// The title follows the same flag as the URL; an unknown flag sets no title here.
		if("0".equals(chargeFlag)){ // 充值记录
			setTitleText(this.getResources().getString(CommonUtils.getResourceId(getBaseContext(), 
					"string", "ag_pc_wallet9")));
		}else if("1".equals(chargeFlag)){ // 充值
			setTitleText(this.getResources().getString(CommonUtils.getResourceId(getBaseContext(), 
					"string", "ag_pc_wallet8")));
		}else if("2".equals(chargeFlag)){
			setTitleText(this.getResources().getString(CommonUtils.getResourceId(getBaseContext(), 
					"string", "ag_pc_ad")));
		}else if("3".equals(chargeFlag)){ // 红包使用规则
			setTitleText("红包使用规则");
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the progress indicator kept by WebViewHelper so it does not stay up after this
		// screen is gone.
		WebViewHelper.dismissProgress();
		if(webView != null){
			// A failing destroy is only printed, so the rest of teardown is not interrupted.
			try {
				webView.destroy();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With go-back enabled, the back key first walks back through pages and finishes only when
		// there is no earlier page; otherwise it finishes at once.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 监听返回键
			this.logger.debug("AGSdkLog", "recharge onKeyDown go back =" + this.webView.canGoBack());
			SdkConfig.backKeyPressed = true;
			if (SdkConfig.webViewGoBackEnabled) {
				this.logger.debug("AGSdkLog", "recharge onKeyDown go back =" + this.webView.canGoBack());
				if (this.webView != null && this.webView.canGoBack()) {
					this.webView.goBack();
				} else {
					finish();
				}
			} else {
				finish();
			}
		}
		// The event is passed to super.onKeyDown whether or not it was handled above.
		return super.onKeyDown(keyCode, event);
	}
}
