/*
 * Registers an account from a user name and password. The click handler checks both fields and
 * sends the request with empty phone and code. The callback hands the parsed answer and the stored
 * user name to the login screen.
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
 * 用户名注册页面：用户名和密码注册账号，成功后回到登录页
 */
public class AGRegisterUserActivity extends AGBasicActivity implements AGCallBack, View.OnClickListener {

	private EditText usernameEditText;

	private EditText passwordEditText;

	/**
	 * Stored at click time so that the asynchronous callback can pass the same name on, even if
	 * the field is edited while the request runs.
	 */
	private String username;

	@Override
	protected final void initView() {
		initWindow();
		rootView = inflater.inflate(CommonUtils.getResourceId(getApplicationContext(),
				"layout", "ag_register_user"), null);
		setContentView(rootView);
		findTitleViews();
		usernameEditText = (EditText) findViewById(CommonUtils.getResourceId(getApplicationContext(),
				"id", "ag_et_register_username"));
		passwordEditText = (EditText) findViewById(CommonUtils.getResourceId(getApplicationContext(),
				"id", "ag_et_register_password"));
		findViewById(CommonUtils.getResourceId(getApplicationContext(), "id", "ag_btn_register")).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		username = usernameEditText.getText().toString().trim();
		String password = passwordEditText.getText().toString().trim();
		// Both fields are trimmed first, so whitespace-only input counts as missing and gets the
		// single account-empty message.
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
			errorText.setText(getString(CommonUtils.getResourceId(getApplicationContext(), "string", "ag_account_null")));
			showErrorView(errorView);
		} else if (isNetworkAvailable()) {
			showLoading();
			// An empty code makes it a user name registration.
			ApiRequests.register(ActionType.ACTION_REGISTER, username, password, "", "", this);
		}
	}

	@Override
	public void OnCallBack(ActionType actionType, ApiResult result) {
		dismissLoading();
		// A code of -1 stands for a timeout; no parsing is attempted.
		if (result.code == -1) {
			errorText.setText(CommonUtils.getResourceId(getApplicationContext(), "string", "ag_link_network_timeout"));
			showErrorView(errorView);
			return;
		}
		// Any other result, including a server error, goes to the parser and then to the login
		// screen's result display.
		AGLoginActivity.showAccountResult(this, ResultParser.parseRegisterUserResult(result.message), "注册成功", username);
	}
}
