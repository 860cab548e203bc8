/*
 * Password settings screen with five actions sharing onClick. It checks that the needed fields are
 * filled, and for the code and reset actions that a bound phone is present, then sends one
 * request. Opening the screen also asks for the current no-password setting. OnCallBack sorts
 * replies by ActionType into errno, errmsg and a success text, then shows a toast or a tip. A
 * successful setting load only updates the switch and limit grid.
 */
package com.quatavo.sdk.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.quatavo.sdk.adapter.AmountAdapter;
import com.quatavo.sdk.bean.ObtainVerifyCodeResultBean;
import com.quatavo.sdk.bean.PCPwdChangeResultInfo;
import com.quatavo.sdk.bean.PCPwdNoResultInfo;
import com.quatavo.sdk.bean.PayUserInfoResultData;
import com.quatavo.sdk.manager.AGCallBack;
import com.quatavo.sdk.manager.ActionType;
import com.quatavo.sdk.manager.ApiRequests;
import com.quatavo.sdk.manager.ApiResult;
import com.quatavo.sdk.util.CommonUtils;
import com.quatavo.sdk.util.ResultParser;

/**
 * 个人中心，密码管理：修改登录密码、修改支付密码、用密保手机重置支付密码、小额免密支付
 */
public class AGPersonalCenterPwdManagerActivity extends AGBasicActivity implements AGCallBack,
		View.OnClickListener, AdapterView.OnItemClickListener {
	/** 小额免密的额度（元） */
	private static final int[] LIMITS = {50, 100, 200, 500, 1000};
	/**
	 * From the extra "PayUserInfoResultData". When absent, the phone label is empty and the code
	 * and reset actions check an empty phone.
	 */
	private PayUserInfoResultData payUserInfo;
	private EditText loginOldInput, loginNewInput, payOldInput, payNewInput, codeInput, resetInput, noPwdInput;
	private View loginButton, payButton, codeButton, resetButton;
	private CheckBox noPwdSwitch;
	private GridView limitGrid;
	/**
	 * Index into LIMITS; 0 (50) until the user taps or the loaded setting matches.
	 */
	private int limitIndex;

	@Override
	protected final void initView() {
		initWindow();
		rootView = inflater.inflate(CommonUtils.getResourceId(getBaseContext(), "layout",
				"ag_personal_center_pwd_manager"), null);
		setContentView(rootView);
		findTitleViews();
		showBackButton();
		setTitleText(getResources().getString(CommonUtils.getResourceId(getBaseContext(), "string", "ag_pc_pwd_manager")));
		payUserInfo = (PayUserInfoResultData) getIntent().getSerializableExtra("PayUserInfoResultData");
		loginOldInput = (EditText) find("ag_et_login_old_pwd");
		loginNewInput = (EditText) find("ag_et_login_new_pwd");
		payOldInput = (EditText) find("ag_et_pay_old_pwd");
		payNewInput = (EditText) find("ag_et_pay_new_pwd");
		codeInput = (EditText) find("ag_et_pwd_code");
		resetInput = (EditText) find("ag_et_pwd_reset_new");
		noPwdInput = (EditText) find("ag_et_no_pwd_pay_pwd");
		noPwdSwitch = (CheckBox) find("ag_cb_no_pwd");
		limitGrid = (GridView) find("ag_gridview_no_pwd");
		loginButton = find("ag_btn_login_pwd_sure");
		payButton = find("ag_btn_pay_pwd_sure");
		codeButton = find("ag_btn_pwd_code");
		resetButton = find("ag_btn_pwd_reset_sure");
		((TextView) find("ag_tv_pwd_phone")).setText(payUserInfo != null ? payUserInfo.getUser_tel() : "");
		// The adapter receives the selected index and all limits.
		limitGrid.setAdapter(new AmountAdapter(this, limitIndex, LIMITS));
		limitGrid.setOnItemClickListener(this);
		loginButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		codeButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		find("ag_btn_no_pwd_save").setOnClickListener(this);
		// The current no-password setting comes back as ACTION_PC_PM_NO_PWD.
		showLoading();
		// Sent on open. Its reply fills the switch and the limit.
		ApiRequests.getNoPassPay(this);
	}

	private View find(String id) {
		return findViewById(CommonUtils.getResourceId(getBaseContext(), "id", id));
	}

	private static String text(EditText input) {
		return input.getText().toString().trim();
	}

	private void showTip(String tip) {
		errorText.setText(tip);
		showErrorView(errorView);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		limitIndex = position;
		// A fresh adapter redraws the grid with the new selection.
		limitGrid.setAdapter(new AmountAdapter(this, limitIndex, LIMITS));
	}

	@Override
	public void onClick(View view) {
		String phone = payUserInfo != null ? payUserInfo.getUser_tel() : "";
		// Only the code and reset actions need the bound phone.
		if (view == codeButton || view == resetButton) {
			if (CommonUtils.isBlank(phone)) {
				showTip("未绑定密保手机");
				return;
			}
		}
		// The fields each button needs. For example, the code button checks none, and the save
		// button, which is any other view, checks the no-password input.
		EditText[] inputs = view == loginButton ? new EditText[] {loginOldInput, loginNewInput}
				: view == payButton ? new EditText[] {payOldInput, payNewInput}
				: view == resetButton ? new EditText[] {codeInput, resetInput}
				: view == codeButton ? new EditText[0] : new EditText[] {noPwdInput};
		for (EditText input : inputs) {
			if (CommonUtils.isBlank(text(input))) {
				showTip("请填写完整");
				return;
			}
		}
		// Loading starts only after validation, so an early return never leaves it running.
		showLoading();
		if (view == loginButton) {
			ApiRequests.modifyLoginPassword(text(loginOldInput), text(loginNewInput), this);
		} else if (view == payButton) {
			ApiRequests.modifyPayPassword(text(payOldInput), text(payNewInput), this);
		} else if (view == codeButton) {
			ApiRequests.sendVerifyCode("resetpaypass", phone, ActionType.ACTION_OBTAINPHONEVERIFYCODE, this);
		} else if (view == resetButton) {
			ApiRequests.resetPayPassword(phone, text(codeInput), text(resetInput), this);
		} else {
			// For example, switch on with limitIndex 2 sends "1", "200" and the password.
			ApiRequests.setNoPasswordPay(noPwdSwitch.isChecked() ? "1" : "0", String.valueOf(LIMITS[limitIndex]), text(noPwdInput), this);
		}
	}

	@Override
	public void OnCallBack(ActionType actionType, ApiResult apiResult) {
		dismissLoading();
		if (apiResult.code == -1) {
			showTip(getResources().getString(CommonUtils.getResourceId(getBaseContext(), "string", "ag_link_network_timeout")));
			return;
		}
		// done is the success toast; "修改成功" stays for the password change actions.
		String errno = null, errmsg = null, done = "修改成功";
		switch (actionType) {
			case ACTION_OBTAINPHONEVERIFYCODE:
				ObtainVerifyCodeResultBean codeResult = ResultParser.parseObtainVerifyCodeResult(apiResult.message);
				if (codeResult != null) {
					errno = codeResult.getErrno();
					errmsg = codeResult.getErrmsg();
				}
				// Built whether or not the send succeeded, but used only when errno is "0".
				done = getResources().getString(CommonUtils.getResourceId(getBaseContext(), "string", "ag_send_your_phone"))
						+ payUserInfo.getUser_tel()
						+ getResources().getString(CommonUtils.getResourceId(getBaseContext(), "string", "ag_please_receive_verifycode"));
				break;
			case ACTION_PC_PM_NO_PWD:
			case ACTION_PC_PM_NO_PWD_SAVE:
				PCPwdNoResultInfo noPwdResult = ResultParser.parsePCPwdNoResult(apiResult.message);
				if (noPwdResult != null) {
					errno = noPwdResult.getErrno();
					errmsg = noPwdResult.getErrmsg();
					// The current setting: the switch and the limit's place among LIMITS.
					if ("0".equals(errno) && noPwdResult.getData() != null && actionType == ActionType.ACTION_PC_PM_NO_PWD) {
						noPwdSwitch.setChecked("1".equals(noPwdResult.getData().getStatus()));
						// For example, paylimit "200" gives index 2. With no match, limitIndex
						// keeps its previous value.
						for (int i = 0; i < LIMITS.length; i++) {
							if (String.valueOf(LIMITS[i]).equals(noPwdResult.getData().getPaylimit())) {
								limitIndex = i;
							}
						}
						limitGrid.setAdapter(new AmountAdapter(this, limitIndex, LIMITS));
						// Returns before the toast, so loading the setting shows no message.
						return;
					}
				}
				// Reached by saves, and by loads that failed or had no data. Those loads then
				// report like a save.
				done = "设置成功";
				break;
			default:
				// The login, pay and pay-reset password replies.
				PCPwdChangeResultInfo changeResult = ResultParser.parsePCPwdChangeResult(apiResult.message);
				if (changeResult != null) {
					errno = changeResult.getErrno();
					errmsg = changeResult.getErrmsg();
				}
				break;
		}
		// errno stays null when parsing fails, which leads to the tip.
		if ("0".equals(errno)) {
			Toast.makeText(getBaseContext(), done, Toast.LENGTH_SHORT).show();
		} else {
			// A blank errmsg is replaced by the fixed busy text.
			showTip(CommonUtils.isBlank(errmsg) ? "服务器忙" : errmsg);
		}
	}
}
