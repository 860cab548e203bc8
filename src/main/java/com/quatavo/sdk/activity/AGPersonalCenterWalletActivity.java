/*
 * Shows the wallet that the personal centre sent in the launching intent: the balance with a 元
 * suffix and, when present, the red packet list. Each of its three buttons opens the same recharge
 * activity, and the clicked view decides which page it shows. The wallet data is read once in
 * initView and then reused by onClick, so both depend on the same extra.
 */
package com.quatavo.sdk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quatavo.sdk.adapter.CouponAdapter;
import com.quatavo.sdk.bean.PCWalletResultData;
import com.quatavo.sdk.util.CommonUtils;

/**
 * 个人中心，钱包：余额、红包列表；充值、充值记录和红包使用规则在充值页打开
 */
public class AGPersonalCenterWalletActivity extends AGBasicActivity implements View.OnClickListener {
	/**
	 * Null when the intent carried no wallet extra; both initView and onClick check for this.
	 */
	private PCWalletResultData walletData;
	/**
	 * Kept as fields so that onClick can tell which of the three views was tapped by comparing
	 * references.
	 */
	private View rechargeButton, recordsButton, ruleView;

	@Override
	protected final void initView() {
		initWindow();
		rootView = inflater.inflate(CommonUtils.getResourceId(getBaseContext(), "layout",
				"ag_personal_center_wallet"), null);
		setContentView(rootView);
		findTitleViews();
		showBackButton();
		setTitleText(getResources().getString(CommonUtils.getResourceId(getBaseContext(), "string", "ag_pc_wallet")));
		// Sent by the personal centre under the package name joined to the data class's simple name.
		walletData = (PCWalletResultData) getIntent().getSerializableExtra(
				getPackageName() + PCWalletResultData.class.getSimpleName());
		TextView balanceView = (TextView) findViewById(CommonUtils.getResourceId(getBaseContext(), "id", "ag_tv_wallet_balance"));
		ListView couponList = (ListView) findViewById(CommonUtils.getResourceId(getBaseContext(), "id", "ag_listview_wallet"));
		rechargeButton = findViewById(CommonUtils.getResourceId(getBaseContext(), "id", "ag_btn_wallet_recharge"));
		recordsButton = findViewById(CommonUtils.getResourceId(getBaseContext(), "id", "ag_btn_wallet_records"));
		ruleView = findViewById(CommonUtils.getResourceId(getBaseContext(), "id", "ag_tv_wallet_coupons_rule"));
		// With no wallet data the balance keeps its layout text and the list gets no adapter, but
		// the buttons are still wired.
		if (walletData != null) {
			balanceView.setText(walletData.getBalance() + "元");
			// A wallet without coupons leaves the list with no adapter at all rather than an empty
			// one.
			if (walletData.getCoupons() != null) {
				couponList.setAdapter(new CouponAdapter(this, walletData.getCoupons()));
			}
		}
		rechargeButton.setOnClickListener(this);
		recordsButton.setOnClickListener(this);
		ruleView.setOnClickListener(this);
	}

	/** Recharge is charge_flag 1, the records 0 and the red packet rules 3. */
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(getBaseContext(), AGPersonalCenterWalletRechargeActivity.class);
		// Without wallet data the recharge activity gets no URLs or rule, only charge_flag.
		if (walletData != null) {
			intent.putExtra("charge_url", walletData.getCharge_url());
			intent.putExtra("charge_records_url", walletData.getCharge_records_url());
			intent.putExtra("coupons_rule", walletData.getCoupons_rule());
		}
		// Any view that is not the recharge or records button falls through to "3", so a new
		// clickable view registered here would open the rule page.
		intent.putExtra("charge_flag", view == rechargeButton ? "1" : view == recordsButton ? "0" : "3");
		startActivity(intent);
	}
}
