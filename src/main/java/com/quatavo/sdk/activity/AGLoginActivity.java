/*
 * Login screen for the SDK. initView inflates the layout and finds its views by resource name,
 * restores an account passed in the intent, shows the version and channel, attaches the listeners
 * and adds the screen to ActivityStack. attemptLogin checks the trimmed inputs, shows loading and
 * posts a delayed LoginDelayTask carrying the password. OnCallBack, from the AGCallBack interface,
 * takes the reply and passes it with accountText to CommonUtils.handleLoginResult. The static
 * showAccountResult takes any AGBasicActivity and reopens this screen holding the account.
 */
package com.quatavo.sdk.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quatavo.sdk.bean.ResultInfo;
import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.manager.ActionType;
import com.quatavo.sdk.manager.AGCallBack;
import com.quatavo.sdk.manager.AnGuoManager;
import com.quatavo.sdk.manager.ApiResult;
import com.quatavo.sdk.util.ActivityStack;
import com.quatavo.sdk.util.CommonUtils;
import com.quatavo.sdk.util.Logger;

public class AGLoginActivity extends AGBasicActivity implements AGCallBack {
	EditText accountInput;
	ImageView clearAccountButton;
	EditText passwordInput;
	ImageView clearPasswordButton;
	/**
	 * Written on every attemptLogin call, including calls that fail validation, and read by
	 * OnCallBack once the delayed request answers.
	 */
	String accountText;
	private TextView quickRegisterView;
	private TextView forgetView;
	private TextView versionView;
	private TextView channelIdView;
	private Button loginButton;
	

	@Override
	protected final void initView() {
		// Base setup must run before inflater and the header are used.
		initWindow();
		Logger.debug("AGSdkLog", "AGLoginActivity onCreate");
		// Layouts and ids are looked up from strings at run time, so a renamed resource is not
		// caught at compile time.
		rootView = inflater.inflate(CommonUtils.getResourceId(
				getApplicationContext(), "layout", "ag_login_hand"), null);
		setContentView(rootView);
		findTitleViews();
		
		accountInput = (EditText)rootView.findViewById(CommonUtils.getResourceId(
				getApplicationContext(), "id", "ag_et_account"));
		// Calling the activity's findViewById works the same as rootView.findViewById, because
		// rootView was set as the content view just above.
		passwordInput = (EditText)findViewById(CommonUtils.getResourceId(
				getApplicationContext(), "id", "ag_et_login_password"));
		quickRegisterView = (TextView) rootView.findViewById(CommonUtils.getResourceId(
				getApplicationContext(), "id", "ag_tv_quick_register"));
		forgetView = (TextView)rootView.findViewById(CommonUtils.getResourceId(
				getApplicationContext(), "id", "ag_tv_forget"));
		loginButton = (Button)findViewById(CommonUtils.getResourceId(
				getApplicationContext(), "id", "ag_btn_login"));
		clearAccountButton = (ImageView)findViewById(CommonUtils.getResourceId(
				getApplicationContext(), "id", "ag_close_account"));
		clearPasswordButton = (ImageView)findViewById(CommonUtils.getResourceId(
				getApplicationContext(), "id", "ag_close_password"));
		
		versionView = (TextView)findViewById(CommonUtils.getResourceId(
				getApplicationContext(), "id", "ag_sdk_version"));
		channelIdView = (TextView)findViewById(CommonUtils.getResourceId(
				getApplicationContext(), "id", "ag_channelId"));

		// Must run after accountInput and clearAccountButton are bound, because it writes to both.
		setupAccountInput();
		
		// If SdkConfig.versionName is null or channelId is blank, these views keep whatever text
		// the layout gives them.
		if (SdkConfig.versionName != null){
			versionView.setText(SdkConfig.versionName);
		}
		if (!CommonUtils.isBlank(SdkConfig.channelId)) {
			channelIdView.setText(SdkConfig.channelId);
		}
		
		quickRegisterView.setOnClickListener(new RegisterClickListener(this));
		forgetView.setOnClickListener(new ForgetClickListener(this));
		loginButton.setOnClickListener(new LoginClickListener(this));
		accountInput.addTextChangedListener(new AccountTextWatcher(this));
		accountInput.setOnFocusChangeListener(new AccountFocusListener(this));
		passwordInput.setOnFocusChangeListener(new LoginFocusColorListener(this));
		passwordInput.addTextChangedListener(new LoginTextWatcher(this));
		clearAccountButton.setOnClickListener(new LoginClearUsernameListener(this));
		clearPasswordButton.setOnClickListener(new LoginClearPasswordListener(this));
		// Being on the stack lets ActivityStack.clear in showAccountResult close this screen as
		// well.
		ActivityStack.add(this);
	}

	/** Puts the account handed back by registration or password reset into the account field. */
	private void setupAccountInput() {
		String account = getIntent().getStringExtra("account");
		if (!TextUtils.isEmpty(account)) {
			accountInput.setText(account);
			clearAccountButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The answer to a registration or password reset: on errno 0 a toast, then the SDK screens close
	 * and the login screen opens holding the account; otherwise the server's message (or a busy tip).
	 */
	static void showAccountResult(AGBasicActivity activity, ResultInfo<?> info, String done, String account) {
		// errno is compared as the string "0". A null info goes to the else branch and shows the
		// fallback text.
		if (info != null && "0".equals(info.getErrno())) {
			Toast.makeText(activity.getApplicationContext(), done, Toast.LENGTH_SHORT).show();
			// Clearing first closes the old SDK screens, including any earlier login screen. The
			// new login screen adds itself again in initView.
			ActivityStack.clear();
			Intent intent = new Intent(activity, AGLoginActivity.class);
			intent.putExtra("account", account);
			activity.startActivity(intent);
			activity.finish();
		} else {
			activity.errorText.setText(info != null && !TextUtils.isEmpty(info.getErrmsg()) ? info.getErrmsg() : "服务器忙");
			activity.showErrorView(activity.errorView);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key reports a cancel. The call then falls through to super, so the default
		// back handling still runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (SdkConfig.loginListener != null)
				SdkConfig.loginListener.onLoginCancel();
		}
		return super.onKeyDown(keyCode, event);
	}

	protected final void attemptLogin() {
		accountText = accountInput.getText().toString().trim();
		String passwordText = passwordInput.getText().toString().trim();
		
		// Both values are checked after trimming, so a password of "   " counts as empty and shows
		// ag_account_null.
		if (!TextUtils.isEmpty(accountText)
				&& !TextUtils.isEmpty(passwordText)) {
			// With no network, the method returns before showing loading or setting any error
			// text.
			if (!isNetworkAvailable()) {
				return;
			}
			showLoading();
			// the login request runs after a 2 second delay
			// The password travels to the delayed task by value; accountText stays in the field
			// for OnCallBack.
			new Handler().postDelayed(new LoginDelayTask(this, passwordText), 2000L);
		} else {
			errorText.setText(getResources()
					.getString(CommonUtils.getResourceId(
							getApplicationContext(), "string", "ag_account_null")));

			showErrorView(errorView);
		}
	}

	@Override
	public void OnCallBack(ActionType action, ApiResult result) {
		dismissLoading();
		// A code of -1 is shown as a network timeout. The int resource id goes to
		// TextView.setText(int), which loads the string.
		if (result.code == -1) {
			errorText.setText(CommonUtils.getResourceId(
					getApplicationContext(), "string", "ag_link_network_timeout"));
			showErrorView(this.errorView);
		} else {
			Logger.debug("AGSdkLog", "登录接口调式");
			Logger.info("AGSdkLog", result.message, Logger.lineTag("AGLoginActivity"));
			switch (action) {
			case ACTION_LOGIN:
				if (!TextUtils.isEmpty(result.message)) {
					// accountText is the trimmed value captured in attemptLogin, so it reflects
					// the input at submit time.
					if (CommonUtils.handleLoginResult(result.message, this, dialog, 0, errorText, errorView, accountText)) {
						// The bubble is shown only when handleLoginResult returns true.
						AnGuoManager.Instance().isShowBobble(this,true);
					}
				}
				else{
					// An empty message shows a toast and closes the login screen without calling
					// handleLoginResult.
					Toast.makeText(getApplicationContext(), "服务器处理数据中", Toast.LENGTH_SHORT).show();
					finish();
				}
				break;
			// Any other action is ignored after loading is dismissed.
			default:
				break;
			}
			
		}
	}

}
