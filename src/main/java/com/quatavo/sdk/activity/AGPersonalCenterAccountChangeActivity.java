/*
 * Title-bar screen whose back, pay and red packet buttons each get a listener class given this
 * activity.
 */
package com.quatavo.sdk.activity;

import com.quatavo.sdk.util.CommonUtils;

/**
 * Account change page: back, pay (AGPaySureActivity) and red packet (AGPayRedPacketActivity).
 */
public class AGPersonalCenterAccountChangeActivity extends AGBasicActivity {

	@Override
	protected final void initView() {
		initWindow();
		rootView = inflater.inflate(CommonUtils.getResourceId(getBaseContext(), "layout",
				"ag_personal_center_account_change"), null);
		setContentView(rootView);
		findTitleViews();
		showBackButton();
		setTitleText(getResources().getString(CommonUtils.getResourceId(getBaseContext(), "string", "ag_pc_account_change")));
		// Replaces the base finish listener on back; the close button keeps the base listener.
		backImage.setOnClickListener(new PersonalAccountChangeBackListener(this));
		findViewById(CommonUtils.getResourceId(getBaseContext(), "id", "ag_btn_account_change_pay"))
				.setOnClickListener(new PersonalAccountChangePayListener(this));
		findViewById(CommonUtils.getResourceId(getBaseContext(), "id", "ag_btn_account_change_red_packet"))
				.setOnClickListener(new PersonalAccountChangeRedPacketListener(this));
	}
}
