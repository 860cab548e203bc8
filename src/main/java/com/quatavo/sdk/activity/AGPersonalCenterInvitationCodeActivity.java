/*
 * Builds a titled screen on the shared webview layout, reads the title and webview_url extras from
 * the starting intent, and attaches InvitationBackClickListener to the back button.
 */
package com.quatavo.sdk.activity;

import com.quatavo.sdk.util.CommonUtils;

public class AGPersonalCenterInvitationCodeActivity extends AGBasicActivity {

	@Override
	protected final void initView() {
		initWindow();
		int layout = CommonUtils.getResourceId(getBaseContext(), "layout",
				"ag_personal_center_webview");
		rootView = inflater.inflate(layout, null);
		setContentView(rootView);
		findTitleViews();
		findViewById(CommonUtils.getResourceId(
				getApplicationContext(), "id", "ag_center_webview"));
		String title = getIntent().getStringExtra("title");
		String url = getIntent().getStringExtra("webview_url");
		// backImage is not assigned in this method, so it must already be set when this listener
		// is attached; findTitleViews runs before this point.
		backImage.setOnClickListener(new InvitationBackClickListener(this));
		showBackButton();
		setTitleText(getResources().getString(
				CommonUtils.getResourceId(getBaseContext(), "string",
						"ag_pc_invitation2")));

	}
}
