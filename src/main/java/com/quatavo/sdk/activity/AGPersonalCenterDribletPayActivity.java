/*
 * Shows the ag_personal_center_dialog_pwd layout under a title bar with a close button and a
 * title. The screen ends through finishPage when a child screen started with request code 111
 * returns RESULT_OK.
 */
package com.quatavo.sdk.activity;

import android.app.Activity;
import android.content.Intent;

import com.quatavo.sdk.manager.AGCallBack;
import com.quatavo.sdk.manager.ActionType;
import com.quatavo.sdk.manager.ApiResult;
import com.quatavo.sdk.util.CommonUtils;

public class AGPersonalCenterDribletPayActivity extends AGBasicActivity implements AGCallBack {
	/**
	 * This method does not assign closeButton, so findTitleViews has to run before the listener is
	 * attached to it.
	 */
	@Override
	protected final void initView() {
		initWindow();
		int layout = CommonUtils.getResourceId(getBaseContext(),
				"layout", "ag_personal_center_dialog_pwd");
		this.rootView =this. inflater.inflate(layout,
				null);
		setContentView(this.rootView);
		findTitleViews();
		this.rootView.findViewById(CommonUtils
				.getResourceId(getBaseContext(),
						"id", "ag_et_pwd"));
		this.rootView.findViewById(CommonUtils
				.getResourceId(getBaseContext(),
						"id", "ag_btn_sure"));
		// The close button's listener is DribletPayCloseListener.
		closeButton.setOnClickListener(new DribletPayCloseListener(this));
		showCloseButton();
		setTitleText(getResources().getString(
				CommonUtils.getResourceId(getBaseContext(),
						"string", "ag_pay_red_packet_tv14")));
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * Any other request code, or a result other than RESULT_OK, leaves the screen open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == Activity.RESULT_OK && requestCode == 111){
			finishPage();
		}
	}
	@Override
	public void OnCallBack(ActionType actionType, ApiResult apiResult) {

	}
}
