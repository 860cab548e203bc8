/*
 * Resets the login password with a verification code sent to a phone. Both buttons share onClick.
 * It checks the fields for the pressed button, then either shows a tip named by a string resource
 * or sends one request. A single OnCallBack tells the two replies apart by ActionType. The phone
 * is kept in a field so the reply handler can quote it and pass it to the login screen.
 */
package com.quatavo.sdk.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quatavo.sdk.bean.ObtainVerifyCodeResultBean;
import com.quatavo.sdk.manager.AGCallBack;
import com.quatavo.sdk.manager.ActionType;
import com.quatavo.sdk.manager.ApiRequests;
import com.quatavo.sdk.manager.ApiResult;
import com.quatavo.sdk.util.CommonUtils;
import com.quatavo.sdk.util.ResultParser;

/**
 * 找回密码页面：手机验证码重置登录密码，成功后回到登录页
 */
public class AGFindPasswordActivity extends AGBasicActivity implements AGCallBack, View.OnClickListener {

	private EditText phoneEditText;

	private EditText verifyCodeEditText;

	private EditText passwordEditText;

	private View obtainCodeButton;

	/**
	 * Trimmed phone from the most recent click, read later by OnCallBack.
	 */
	private String phone;

	@Override
	protected final void initView() {
		initWindow();
		rootView = inflater.inflate(CommonUtils.getResourceId(getApplicationContext(),
				"layout", "ag_find_password"), null);
		setContentView(rootView);
		findTitleViews();
		phoneEditText = (EditText) findViewById(CommonUtils.getResourceId(getApplicationContext(),
				"id", "ag_et_input_phone_number"));
		verifyCodeEditText = (EditText) findViewById(CommonUtils.getResourceId(getApplicationContext(),
				"id", "ag_et_input_verifycode"));
		passwordEditText = (EditText) findViewById(CommonUtils.getResourceId(getApplicationContext(),
				"id", "ag_et_new_password"));
		obtainCodeButton = findViewById(CommonUtils.getResourceId(getApplicationContext(), "id", "ag_btn_obtain_verifycode"));
		obtainCodeButton.setOnClickListener(this);
		findViewById(CommonUtils.getResourceId(getApplicationContext(), "id", "ag_btn_reset_password")).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// All three fields are read on either button, so phone is refreshed on every click.
		phone = phoneEditText.getText().toString().trim();
		String code = verifyCodeEditText.getText().toString().trim();
		String password = passwordEditText.getText().toString().trim();
		// Holds a string resource name, not text. It is resolved to text at the end of the method.
		String tip = null;
		if (view == obtainCodeButton) {
			if (TextUtils.isEmpty(phone)) {
				tip = "ag_phone_null";
			} else if (!CommonUtils.isPhoneNumber(phone)) {
				tip = "ag_phone_not_effect";
			} else if (isNetworkAvailable()) {
				showLoading();
				ApiRequests.sendVerifyCode("resetpassword", phone, ActionType.ACTION_OBTAINPHONEVERIFYCODE, this);
			}
		} else if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
			tip = "ag_phone_or_verifycode_null";
		} else if (TextUtils.isEmpty(password)) {
			tip = "ag_password_null";
		} else if (isNetworkAvailable()) {
			showLoading();
			ApiRequests.resetPassword(password, phone, code, ActionType.ACTION_PC_PM_MODIFY_LOGIN_PWD, this);
		}
		if (tip != null) {
			errorText.setText(getString(CommonUtils.getResourceId(getApplicationContext(), "string", tip)));
			showErrorView(errorView);
		}
	}

	@Override
	public void OnCallBack(ActionType actionType, ApiResult result) {
		// Every reply ends the loading view started in onClick.
		dismissLoading();
		if (result.code == -1) {
			// Passes a resource id, so setText(int) loads the string itself.
			errorText.setText(CommonUtils.getResourceId(getApplicationContext(), "string", "ag_link_network_timeout"));
			showErrorView(errorView);
			return;
		}
		// Only two requests are ever sent, so any reply other than the code reply is the reset
		// reply.
		if (actionType != ActionType.ACTION_OBTAINPHONEVERIFYCODE) {
			AGLoginActivity.showAccountResult(this, ResultParser.parseFindPasswordSetResult(result.message), "密码重置成功", phone);
			return;
		}
		ObtainVerifyCodeResultBean bean = ResultParser.parseObtainVerifyCodeResult(result.message);
		if (bean != null && "0".equals(bean.getErrno())) {
			// The success text is two resource strings with the phone between them.
			errorText.setText(getString(CommonUtils.getResourceId(getApplicationContext(), "string", "ag_send_your_phone"))
					+ phone + getString(CommonUtils.getResourceId(getApplicationContext(), "string", "ag_please_receive_verifycode")));
		} else {
			// Falls back to a fixed busy text when parsing failed or errmsg is empty.
			errorText.setText(bean != null && !TextUtils.isEmpty(bean.getErrmsg()) ? bean.getErrmsg() : "服务器忙");
		}
		showErrorView(errorView);
	}
}
