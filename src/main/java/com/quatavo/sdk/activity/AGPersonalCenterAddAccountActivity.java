/*
 * Asks for a sub-account name, checks it is not blank and sends the registration. A success reply
 * with errno "0" and a data object ends the screen with RESULT_OK and the two extras. Every other
 * reply, a timeout or an unparsable message shows a tip and keeps the screen open.
 */
package com.quatavo.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quatavo.sdk.manager.AGCallBack;
import com.quatavo.sdk.manager.ActionType;
import com.quatavo.sdk.manager.ApiRequests;
import com.quatavo.sdk.manager.ApiResult;
import com.quatavo.sdk.util.CommonUtils;

import org.json.JSONObject;

/**
 * 添加小号：registers a sub-account under the session and returns its name ("et_brush_little_str")
 * and guid ("sub_guid") to the sub-account list (request 101).
 */
public class AGPersonalCenterAddAccountActivity extends AGBasicActivity implements AGCallBack, View.OnClickListener {
	private EditText nameInput;

	@Override
	protected final void initView() {
		initWindow();
		rootView = inflater.inflate(CommonUtils.getResourceId(getBaseContext(), "layout",
				"ag_personal_center_add_account"), null);
		setContentView(rootView);
		findTitleViews();
		showBackButton();
		setTitleText(getResources().getString(CommonUtils.getResourceId(getBaseContext(), "string", "ag_pc_add_little")));
		nameInput = (EditText) findViewById(CommonUtils.getResourceId(getBaseContext(), "id", "ag_et_brush_little"));
		findViewById(CommonUtils.getResourceId(getBaseContext(), "id", "ag_btn_brush_little_sure")).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// A name that is blank after trimming shows a fixed tip and sends nothing. Offline,
		// nothing is sent or shown here.
		if (CommonUtils.isBlank(nameInput.getText().toString().trim())) {
			errorText.setText("小号名称不能为空");
			showErrorView(errorView);
		} else if (isNetworkAvailable()) {
			showLoading();
			ApiRequests.registerSubUser(nameInput.getText().toString().trim(), this);
		}
	}

	@Override
	public void OnCallBack(ActionType actionType, ApiResult apiResult) {
		dismissLoading();
		if (apiResult.code == -1) {
			errorText.setText(CommonUtils.getResourceId(getApplicationContext(), "string", "ag_link_network_timeout"));
			showErrorView(errorView);
			return;
		}
		// Any exception, such as a message that is not JSON, shows the fixed busy text.
		try {
			JSONObject result = new JSONObject(apiResult.message);
			// Success needs errno "0" and a data object. optString gives "" for a missing
			// sub_guid.
			if ("0".equals(result.optString("errno")) && result.optJSONObject("data") != null) {
				Intent intent = new Intent();
				// The name is read from the field again at reply time, not taken from the request.
				intent.putExtra("et_brush_little_str", nameInput.getText().toString().trim());
				intent.putExtra("sub_guid", result.getJSONObject("data").optString("sub_guid"));
				setResult(Activity.RESULT_OK, intent);
				finish();
			} else {
				// optString gives "" when errmsg is absent.
				errorText.setText(result.optString("errmsg"));
				showErrorView(errorView);
			}
		} catch (Exception e) {
			errorText.setText("服务器忙");
			showErrorView(errorView);
		}
	}
}
