/*
 * Runs a phone-number registration screen in two steps: request an SMS code, then check it and
 * open the password screen. initView binds the views, attaches listeners that each receive this
 * activity, and adds the activity to ActivityStack. requestVerifyCode and verifyAndRegister
 * validate the typed values, show loading and post a task to run 2000 ms later. The server results
 * come back through OnCallBack, keyed by ActionType. A successful code request starts a Timer that
 * fires every second, counting from SdkConfig.verifyCodeCountdownSeconds. stopCountdown and
 * onDestroy cancel that Timer.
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

import com.quatavo.sdk.bean.ObtainVerifyCodeResultBean;
import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.manager.AGCallBack;
import com.quatavo.sdk.manager.ActionType;
import com.quatavo.sdk.manager.ApiResult;
import com.quatavo.sdk.util.ActivityStack;
import com.quatavo.sdk.util.CommonUtils;
import com.quatavo.sdk.util.ResultParser;

import java.util.Timer;

/**
 * 手机号注册页面
 */
public class AGRegisterPhoneActivity extends AGBasicActivity implements AGCallBack {

	private TextView registerUserText;

	private Button nextStepButton;

	Button obtainCodeButton;

	EditText phoneEditText;

	EditText verifyCodeEditText;

	ImageView phoneIcon;

	Timer countdownTimer;

	/**
	 * Set from SdkConfig.verifyCodeCountdownSeconds in OnCallBack, and only at the point where a
	 * new Timer is created.
	 */
	int countdownSeconds; // 验证码倒计时

	/**
	 * Captured in requestVerifyCode; it is shown in the "code sent" message and later passed as
	 * the "phone" extra.
	 */
	String phone;

	/**
	 * Captured in verifyAndRegister and passed as the "code" extra to the password screen.
	 */
	String verifyCode;

	@Override
	protected final void initView() {
		initWindow();
		this.rootView = this.inflater.inflate(CommonUtils.getResourceId(getApplicationContext(),
				"layout", "ag_register_phone"), null);

		setContentView(this.rootView);

		registerUserText = (TextView) rootView.findViewById(CommonUtils.getResourceId(getApplicationContext(),
				"id", "ag_tv_register_user"));
		nextStepButton = (Button) rootView.findViewById(CommonUtils.getResourceId(getApplicationContext(), "id",
				"ag_btn_next_step"));
		obtainCodeButton = (Button) findViewById(CommonUtils.getResourceId(getApplicationContext(),
				"id", "ag_btn_obtain_verifycode"));
		phoneEditText = (EditText) findViewById(CommonUtils.getResourceId(getApplicationContext(),
				"id", "ag_et_input_phone_number"));
		verifyCodeEditText = (EditText) findViewById(CommonUtils.getResourceId(getApplicationContext(),
				"id", "ag_et_input_verifycode"));
		phoneIcon = (ImageView) findViewById(CommonUtils.getResourceId(getApplicationContext(),
				"id", "ag_phone"));
		findTitleViews();

		this.registerUserText.setOnClickListener(new RegisterUserClickListener(this));
		this.backImage.setOnClickListener(new RegisterPhoneBackListener(this));
		/**
		 * 下一步
		 */
		this.nextStepButton.setOnClickListener(new NextStepClickListener(this));

		/**
		 * 获取验证码
		 */
		this.obtainCodeButton.setOnClickListener(new ObtainCodeClickListener(this));

		/**
		 * 手机号变化监听
		 */
		this.phoneEditText.addTextChangedListener(new PhoneTextWatcher(this));

		/**
		 * 输入框焦点变化监听
		 */
		this.phoneEditText.setOnFocusChangeListener(new PhoneFocusListener(this));
		this.verifyCodeEditText.setOnFocusChangeListener(new VerifyCodeFocusListener(this));

		this.phoneIcon.setOnClickListener(new PhoneIconClickListener(this));

		ActivityStack.add(this);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	Handler handler = new RegisterPhoneHandler(this);

	/**
	 * 验证验证码
	 */
	protected final void verifyAndRegister() {
		// stopCountdown dereferences countdownTimer, so it is called only when a countdown exists.
		// Submitting the code therefore ends the countdown and frees the request button and phone
		// field.
		if (this.countdownTimer != null) {
			stopCountdown();
		}
       
		String phoneNumber = this.phoneEditText.getText().toString().trim();
		this.verifyCode = this.verifyCodeEditText.getText().toString().trim();
		// Both values are trimmed first, so input made only of spaces counts as empty and nothing
		// is sent.
		if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(verifyCode)) {
			errorText.setText(getString(CommonUtils.getResourceId(getApplicationContext(), 
					"string", "ag_phone_or_verifycode_null")));
			showErrorView(errorView);
		
		}else if (!CommonUtils.isPhoneNumber(phoneNumber)) { // 判断手机格式
			errorText.setText(getString(CommonUtils.getResourceId(getApplicationContext(),
					"string", "ag_phone_not_effect")));
			showErrorView(errorView);
		
		}else {
			// Without a network no task is posted and loading is not shown.
			if (isNetworkAvailable()) {
				showLoading();
				// The check task runs on this thread's looper 2000 ms later with the trimmed
				// number typed now. That number can differ from the phone field captured at
				// request time.
				new Handler().postDelayed(new RegisterPhoneCheckCodeTask(this, phoneNumber), 2000);
			}
		}
	}

	/**
	 * 请求验证码
	 */
	protected final void requestVerifyCode() {

		this.phone = this.phoneEditText.getText().toString().trim();
		// Clearing the code field on each new request keeps an old code from being submitted with
		// the new one.
		verifyCodeEditText.setText("");
		if (TextUtils.isEmpty(this.phone)) {
			errorText.setText(getString(CommonUtils.getResourceId(getApplicationContext(), 
					"string", "ag_phone_null")));
			showErrorView(errorView);
		} else if (!CommonUtils.isPhoneNumber(this.phone)) {
			errorText.setText(getString(CommonUtils.getResourceId(getApplicationContext(), 
					"string", "ag_phone_not_effect")));
			showErrorView(errorView);
		} else {
			if (isNetworkAvailable()) {
				showLoading();
				new Handler().postDelayed(new RegisterPhoneObtainCodeTask(this), 2000);
			}
		}
	}

	/**
	 * 停止计时器
	 */
	public final void stopCountdown() {
		// Requires a non-null countdownTimer. It restores the request button text and
		// clickability, phone field focus and the phone icon.
		this.countdownTimer.cancel();
		this.countdownTimer = null;
		this.obtainCodeButton.setText(getResources().getString(CommonUtils.getResourceId(getApplicationContext(), 
				"string", "ag_find_password_obtain_verifycode")));
		this.obtainCodeButton.setClickable(true);
		this.phoneEditText.setFocusable(true);
		this.phoneEditText.setFocusableInTouchMode(true);
		this.phoneIcon.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDestroy() {
		// A countdown still running ends with the screen.
		if (this.countdownTimer != null) {
			this.countdownTimer.cancel();
			this.countdownTimer = null;
		}
		super.onDestroy();
	}

	@SuppressWarnings("unused")
	@Override
	public void OnCallBack(ActionType actionType, ApiResult result) {
		// Loading is dismissed first, so it ends for every outcome, including the early timeout
		// return.
		dismissLoading();
		// A result code of -1 is shown as a network timeout and no parsing is attempted.
		if (result.code == -1) {
			errorText.setText(CommonUtils.getResourceId(getApplicationContext(), "string", "ag_link_network_timeout"));
			showErrorView(errorView);
			return;
		}
		ObtainVerifyCodeResultBean bean;
		switch (actionType) {
		case ACTION_OBTAINPHONEVERIFYCODE: { // 手机注册获取验证码接口调式 
			this.logger.debug("AGSdkLog", "手机注册获取验证码接口调式");
			this.logger.info("AGSdkLog", result.message, this.logger.lineTag("AGRegisterPhoneActivity"));
			if (!TextUtils.isEmpty(result.message)) {
				bean = ResultParser.getInstance().parseObtainVerifyCodeResult(result.message);
				if (bean != null && bean.getErrno() != null && !TextUtils.isEmpty(bean.getErrno())) {
					// The message is shown and the countdown is started only when errno is "0" and
					// data status is "1"; errno "0" with any other status shows nothing.
					if (bean.getErrno().equals("0")) { //获取验证码成功 
                       if(bean.getData() != null && bean.getData().getStatus() != null){
                    	   if(bean.getData().getStatus().equals("1")) {
                    		   errorText.setText(getResources().getString(CommonUtils.getResourceId(getApplicationContext(), 
                    				   "string", "ag_send_your_phone")) + phone + getResources().getString(
                    				   CommonUtils.getResourceId(getApplicationContext(), "string", "ag_please_receive_verifycode")));
							   //将字体颜色改成了黑色
                    		   errorText.setTextColor(getResources().getColor(CommonUtils.getResourceId(
                    				   getBaseContext(), "color", "ag_color_black_textview")));
                    		   showErrorView(errorView);
                    		   // 开始设置计时器
                    		   if (this.countdownTimer == null) {
                    			   this.countdownTimer = new Timer();
                    			   this.countdownSeconds = SdkConfig.verifyCodeCountdownSeconds;
                    		   }
                    		   // The first run comes 1000 ms after scheduling and then every 1000
                    		   // ms, on the Timer's own background thread.
                    		   this.countdownTimer.schedule(new RegisterPhoneCountdownTask(this), 1000, 1000);
                    		   
                    	   }
                       }
                    //获取验证码失败
					} else {
						if (bean.getErrmsg() != null && !TextUtils.isEmpty(bean.getErrmsg())) {
							errorText.setText(bean.getErrmsg());
							showErrorView(errorView);
						}
					}
				}
			}else {
				// An empty response body gets a fixed "server busy" message.
				errorText.setText("服务器忙");
				showErrorView(errorView);
			}

			break;
		}
		case ACTION_CHECKOUTPHONEVERIFYCODE: { // 手机注册检查验证码接口调式
			this.logger.debug("AGSdkLog", "手机注册检查验证码接口调式");
			this.logger.info("AGSdkLog", result.message, this.logger.lineTag("AGRegisterPhoneActivity"));
			if (!TextUtils.isEmpty(result.message)) {
				bean = ResultParser.getInstance().parseObtainVerifyCodeResult(result.message);
				if (bean != null) {
					if (bean.getErrno() != null && bean.getErrno().equals("0")) {
						// The check passes only with errno "0" and data status "1". errno "0" with
						// missing data or another status shows "no data".
						if(bean.getData() != null && "1".equals(bean.getData().getStatus())){
							//检查验证码成功
							//清空手机号输入框和验证码输入框
							if(phoneEditText != null){
								phoneEditText.setText("");
							}
							if(verifyCodeEditText != null){
								verifyCodeEditText.setText("");
							}
							Intent intent = new Intent(getApplicationContext(), AGRegisterSetPasswordActivity.class);
							
							// The screen opens when either value is non-empty. phone comes from
							// the code request and verifyCode from this check.
							if (!TextUtils.isEmpty(phone) || !TextUtils.isEmpty(verifyCode)) {
								intent.putExtra("phone", phone);
								intent.putExtra("code", verifyCode);
								startActivity(intent);
							}
						}else{
							errorText.setText("没有数据");
							showErrorView(errorView);
						}
						
					// 检查验证码失败	
					} else {
						// A failure that carries no errmsg shows nothing to the user.
						if (bean.getErrmsg() != null && !TextUtils.isEmpty(bean.getErrmsg())) {
							errorText.setText(bean.getErrmsg());
							showErrorView(errorView);
						}
					}
				}else{
					errorText.setText("没有数据");
					showErrorView(errorView);
				}

			}else {
				errorText.setText("服务器忙");
				showErrorView(errorView);
			}

			break;
		}
		default:
			break;
		}
	}
}
