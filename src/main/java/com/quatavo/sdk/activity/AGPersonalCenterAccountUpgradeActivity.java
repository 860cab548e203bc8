/*
 * Title-bar screen with back and two buttons, each wired to a listener class given this activity.
 */
package com.quatavo.sdk.activity;

import com.quatavo.sdk.util.CommonUtils;

/**
 * Account upgrade page: back closes it; its code and upgrade buttons do nothing yet.
 */
public class AGPersonalCenterAccountUpgradeActivity extends AGBasicActivity {

	@Override
	protected final void initView() {
		initWindow();
		rootView = inflater.inflate(CommonUtils.getResourceId(getBaseContext(), "layout",
				"ag_personal_center_account_upgrade"), null);
		setContentView(rootView);
		findTitleViews();
		showBackButton();
		setTitleText(getResources().getString(CommonUtils.getResourceId(getBaseContext(), "string", "ag_pc_account_upgrade")));
		// Replaces the base finish listener on back.
		backImage.setOnClickListener(new AccountUpgradeBackListener(this));
		// Both buttons get separate instances of the same listener class.
		findViewById(CommonUtils.getResourceId(getBaseContext(), "id", "ag_btn_upgrade_code"))
				.setOnClickListener(new AccountUpgradeNoOpListener(this));
		findViewById(CommonUtils.getResourceId(getBaseContext(), "id", "ag_btn_upgrade_sure"))
				.setOnClickListener(new AccountUpgradeNoOpListener(this));
	}
}
