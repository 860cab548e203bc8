/*
 * Last step of phone registration: the phone and code come in as intent extras, the user types a
 * password, and the account is registered. The server answer is parsed and handed to the login
 * screen's result handling together with the phone number.
 */
package com.quatavo.sdk.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quatavo.sdk.manager.AGCallBack;
import com.quatavo.sdk.manager.ActionType;
import com.quatavo.sdk.manager.ApiRequests;
import com.quatavo.sdk.manager.ApiResult;
import com.quatavo.sdk.util.CommonUtils;
import com.quatavo.sdk.util.ResultParser;

/**
 * 手机注册设置密码页面：用检查过的手机号和验证码注册账号，成功后回到登录页
 */
public class AGRegisterSetPasswordActivity extends AGBasicActivity implements AGCallBack, View.OnClickListener {

	private EditText passwordEditText;

	private String phone;

	private String code;

	@Override
	protected final void initView() {
		initWindow();
		rootView = inflater.inflate(CommonUtils.getResourceId(getApplicationContext(),
				"layout", "ag_register_set_password"), null);
		setContentView(rootView);
		findTitleViews();
		// Taken from the extras without checks; a missing extra reaches the register request as
		// null.
		phone = getIntent().getStringExtra("phone");
		code = getIntent().getStringExtra("code");
		passwordEditText = (EditText) findViewById(CommonUtils.getResourceId(getApplicationContext(),
				"id", "ag_et_register_password"));
		findViewById(CommonUtils.getResourceId(getApplicationContext(), "id", "ag_btn_register")).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Whitespace is trimmed, so a password of only spaces counts as empty and shows the
		// empty-password error.
		String password = passwordEditText.getText().toString().trim();
		if (TextUtils.isEmpty(password)) {
			errorText.setText(getString(CommonUtils.getResourceId(getApplicationContext(), "string", "ag_password_null")));
			showErrorView(errorView);
		} else if (isNetworkAvailable()) {
			showLoading();
			// The phone goes in both the account and the phone position of the register call,
			// together with the code.
			ApiRequests.register(ActionType.ACTION_REGISTER, phone, password, phone, code, this);
		}
	}

	@Override
	public void OnCallBack(ActionType actionType, ApiResult result) {
		dismissLoading();
		// A code of -1 is treated as a network timeout. The loading was already dismissed, so the
		// error view is all that remains.
		if (result.code == -1) {
			errorText.setText(CommonUtils.getResourceId(getApplicationContext(), "string", "ag_link_network_timeout"));
			showErrorView(errorView);
			return;
		}
		// Every other code is passed to the parser and the login screen, using "注册成功" as the
		// success text and the phone as the account.
		AGLoginActivity.showAccountResult(this, ResultParser.parseRegisterPhoneResult(result.message), "注册成功", phone);
	}
}
