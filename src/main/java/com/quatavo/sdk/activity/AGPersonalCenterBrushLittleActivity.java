/*
 * Shows the sub-accounts in SdkConfig.subUserList as a list, marks the one whose name equals
 * SdkConfig.currentUserName, and handles the server reply for a sub-account login. initView builds
 * beanList and hands it to BrushLittleAdapter. OnCallBack handles ACTION_PC_WALLET_LOGIN. When the
 * reply holds a data object, it copies the fields into SdkConfig, inserts or updates the account
 * row and notifies SdkConfig.loginListener. On failure it puts the mark back on currentIndex and
 * shows an error. onActivityResult appends a newly added account to beanList and to
 * SdkConfig.subUserList.
 */
package com.quatavo.sdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quatavo.sdk.adapter.BrushLittleAdapter;
import com.quatavo.sdk.bean.BobbleSubUserList;
import com.quatavo.sdk.bean.BrushLittleBean;
import com.quatavo.sdk.bean.UserInfoLogin;
import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.db.AccountDbHelper;
import com.quatavo.sdk.manager.ActionType;
import com.quatavo.sdk.manager.AGCallBack;
import com.quatavo.sdk.manager.AnGuoManager;
import com.quatavo.sdk.manager.ApiResult;
import com.quatavo.sdk.util.ActivityStack;
import com.quatavo.sdk.util.CommonUtils;
import com.quatavo.sdk.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AGPersonalCenterBrushLittleActivity extends AGBasicActivity implements AGCallBack {
	private static final String TAG = AGPersonalCenterBrushLittleActivity.class.getSimpleName();

	private LinearLayout addLayout;
	/**
	 * Position in beanList of the entry matching SdkConfig.currentUserName when the screen was
	 * built. It stays 0 when nothing matched, and every failure path puts the mark back on this
	 * entry.
	 */
	int currentIndex;
	/**
	 * Indexes beanList on a successful reply to get the name saved as SdkConfig.selectedUserName,
	 * so it must be below beanList's size.
	 */
	int selectedIndex;
	ArrayList<BrushLittleBean> beanList;
	ArrayList<BrushLittleBean> visibleBeanList;
	private ListView listView;
	BrushLittleAdapter adapter;
	/**
	 * Reference to SdkConfig.subUserList taken in initView. When it is null or empty, beanList
	 * stays empty.
	 */
	private List<BobbleSubUserList> subUserList;

	/**
	 * Read from the "username" key of the "queryCondition" shared preferences, or empty if absent,
	 * and passed to both the insert and the update of the account row.
	 */
	private String username;

	// Asks the user to confirm logging in with the selected sub-account
	static void showSwitchDialog(AGPersonalCenterBrushLittleActivity activity) {
		// The dialog is not cancelable, so it can only be closed through the confirm or cancel
		// listener, each of which receives the activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("是否切换小号登录！");
		builder.setTitle("提示");
		builder.setCancelable(false);
		builder.setPositiveButton("确认", new SwitchConfirmListener(activity));
		builder.setNegativeButton("取消", new SwitchCancelListener(activity));
		builder.create().show();
	}

	/**
	 * Only ACTION_PC_WALLET_LOGIN is handled and all other action types are ignored. A code of -1
	 * shows the network timeout text; any other code goes on to read apiResult.message as JSON.
	 */
	@Override
	public void OnCallBack(ActionType actionType, ApiResult apiResult) {
		switch (actionType) {
			case ACTION_PC_WALLET_LOGIN:
				Logger.debug("AGSdkLog", "刷小号接口调式1");
				Logger.info("AGSdkLog", String.valueOf(apiResult.code),Logger.lineTag(AGPersonalCenterBrushLittleActivity.class.getSimpleName()));
				if (apiResult.code == -1) {
					errorText.setText(CommonUtils.getResourceId(getApplicationContext(), "string", "ag_link_network_timeout"));
					showErrorView(errorView);
					return;
				} else {
					// An empty message counts as a failed login: the listener is told, the mark
					// moves back to currentIndex and the busy text is shown.
					if (apiResult.message.toString() == null || "".equals(apiResult.message.toString())) {
						if(SdkConfig.loginListener != null){
							SdkConfig.loginListener.onLoginFailed("failed");
						}
						// Clearing every mark and then setting only currentIndex leaves exactly
						// one marked row. This needs visibleBeanList to hold at least currentIndex
						// + 1 entries.
						for (BrushLittleBean bean : visibleBeanList) {
							bean.setVisible(false);
						}
						visibleBeanList.get(currentIndex).setVisible(true);
						adapter.setBrushes(visibleBeanList);
						adapter.notifyDataSetChanged();
						errorText.setText("服务器忙");
						showErrorView(errorView);
						return;
					}
					try {
						// getJSONObject throws JSONException when "data" is absent or not an
						// object, so that case goes to the catch block, not the else branch.
						JSONObject data = new JSONObject(apiResult.message.toString())
								.getJSONObject("data");
						if (data != null) {
							// The chosen name also becomes currentUserName a few lines down, so
							// the next initView marks this entry.
							SdkConfig.selectedUserName = beanList.get(selectedIndex).getName();
							UserInfoLogin userInfoLogin = new UserInfoLogin();
							// Each field is copied only when present and non-null. An absent field
							// keeps the value SdkConfig already held, and that value is then
							// written into the stored row.
							if (!data.isNull("guid")) {
								SdkConfig.guid = data.getString("guid");
							}
							if (!data.isNull("last_login")) {
								SdkConfig.lastLogin = data.getString("last_login");
							}
							if (!data.isNull("passport_id")) {
								SdkConfig.passportId = data.getString("passport_id");
							}
							if (!data.isNull("tel_binded_status")) {
								SdkConfig.telBindedStatus = data.getString("tel_binded_status");
							}
							SdkConfig.currentUserName=SdkConfig.selectedUserName;
							if (!data.isNull("this_login")) {
								SdkConfig.thisLogin = data.getString("this_login");
							}
							if (!data.isNull("token")) {
								SdkConfig.token = data.getString("token");
							}
							if (!data.isNull("token_key")) {
								SdkConfig.tokenKey = data.getString("token_key");
							}
							if (!data.isNull("user_name")) {
								SdkConfig.userName = data.getString("user_name");
							}
							if (!data.isNull("user_tel")) {
								SdkConfig.userTel = data.getString("user_tel");
							}
							if (!data.isNull("user_guid")) {
								SdkConfig.userGuid = data.getString("user_guid");
							}
							userInfoLogin.setToken_key(SdkConfig.tokenKey);
							userInfoLogin.setUsername(SdkConfig.userName);
							userInfoLogin.setUid(SdkConfig.guid);
							// The guid is saved under "account" before the database lookup that
							// decides between insert and update.
							CommonUtils.saveQueryCondition(AGPersonalCenterBrushLittleActivity.this, "account", SdkConfig.guid);
							AccountDbHelper db = new AccountDbHelper(getApplicationContext());
							username = SdkConfig.context.getSharedPreferences("queryCondition", Context.MODE_PRIVATE).getString("username", "");

							// Inserts a new row for a guid not yet stored, otherwise updates it;
							// the update does not write userName or extraInfo.
							if(TextUtils.isEmpty(db.queryAccount(SdkConfig.guid))){
								db.insertAccount(SdkConfig.guid, SdkConfig.lastLogin,
										SdkConfig.passportId, SdkConfig.currentUserName,
										SdkConfig.telBindedStatus, SdkConfig.thisLogin,
										SdkConfig.token,
										SdkConfig.tokenKey, SdkConfig.userName, SdkConfig.userTel, SdkConfig.userGuid,SdkConfig.extraInfo,username);
							}else{
								db.updateAccount(SdkConfig.guid, SdkConfig.token ,
										SdkConfig.thisLogin, SdkConfig.lastLogin, SdkConfig.passportId, SdkConfig.currentUserName, SdkConfig.telBindedStatus,SdkConfig.tokenKey,SdkConfig.userTel,
										SdkConfig.userGuid,username);
							}


							Toast.makeText(getApplicationContext(), "切换成功",
									Toast.LENGTH_LONG).show();
							if(SdkConfig.loginListener != null){
								SdkConfig.loginListener.onLoginSuccess(userInfoLogin);
							}
							AnGuoManager.Instance().isShowBobble(this, true);
							// new Handler() binds to the looper of the thread running this
							// callback, so DelayedFinishRunnable runs there 1000 ms later rather
							// than at once.
							new Handler().postDelayed(new DelayedFinishRunnable(this), 1000);
						} else {
							// Same recovery as an empty message, but with the no-data text.
							if(SdkConfig.loginListener != null){
								SdkConfig.loginListener.onLoginFailed("failed");
							}
							for (BrushLittleBean bean : visibleBeanList) {
								bean.setVisible(false);
							}
							visibleBeanList.get(currentIndex).setVisible(true);
							adapter.setBrushes(visibleBeanList);
							adapter.notifyDataSetChanged();
							errorText.setText("没有数据");
							showErrorView(errorView);
						}

					} catch (JSONException e) {
						// Unparsable JSON or a missing "data" key ends here, with the same
						// recovery as an empty message.
						if(SdkConfig.loginListener != null){
							SdkConfig.loginListener.onLoginFailed("failed");
						}
						for (BrushLittleBean bean : visibleBeanList) {
							bean.setVisible(false);
						}
						visibleBeanList.get(currentIndex).setVisible(true);
						adapter.setBrushes(visibleBeanList);
						adapter.notifyDataSetChanged();
						errorText.setText("服务器忙");
						showErrorView(errorView);
					}

				}
				break;

			default:
				break;
		}
	}

	/**
	 * Builds one bean per sub-account, in list order, and marks only the one whose name equals
	 * currentUserName. For example, the names a, b, c with current b give false, true, false and
	 * currentIndex 1. If several names match, currentIndex ends on the last of them.
	 */
	@Override
	protected final void initView() {
		initWindow();
		int layout = CommonUtils.getResourceId(getBaseContext(), "layout",
				"ag_personal_center_brush_little");
		rootView = inflater.inflate(layout, null);
		setContentView(rootView);
		// subUserState is reset to empty every time this screen is built.
		SdkConfig.subUserState = "";
		beanList = new ArrayList<BrushLittleBean>();
		subUserList = SdkConfig.subUserList;
		if (subUserList != null && subUserList.size() > 0) {
			for (int i = 0; i < subUserList.size(); i++) {
				BrushLittleBean bean = new BrushLittleBean();
				bean.setName(subUserList.get(i).getSub_user_name());
				// currentUserName must be non-null here, because equals is called on it.
				if (SdkConfig.currentUserName.equals(subUserList.get(i).getSub_user_name())) {
					bean.setVisible(true);
					currentIndex = i;
				} else {
					bean.setVisible(false);
				}
				beanList.add(bean);
			}
		}
		// visibleBeanList is the same list object as beanList, not a copy. Marks set through
		// either list, and beans added in onActivityResult, show in both.
		visibleBeanList = beanList;
		closeButton = (ImageView) rootView.findViewById(CommonUtils.getResourceId(
				getBaseContext(), "id", "ag_title_close"));
		backImage = (ImageView) rootView.findViewById(CommonUtils.getResourceId(
				getBaseContext(), "id", "ag_title_goback"));

		titleText = (TextView) rootView.findViewById(CommonUtils.getResourceId(
				getBaseContext(), "id", "ag_title_tv"));
		versionText = (TextView) rootView.findViewById(CommonUtils.getResourceId(
				getBaseContext(), "id", "ag_title_tv_version"));
		listView = (ListView) rootView.findViewById(CommonUtils.getResourceId(
				getBaseContext(), "id", "ag_listview"));
		addLayout = (LinearLayout) rootView.findViewById(CommonUtils.getResourceId(
				getBaseContext(), "id", "ag_ll_add"));
		// The adapter receives beanList itself. Later setBrushes and notifyDataSetChanged calls
		// redraw it after the marks change.
		adapter = new BrushLittleAdapter(this, beanList);
		listView.setAdapter(adapter);
		listView.setSelector(android.R.color.transparent);
		backImage.setOnClickListener(new BackClickListener(this));
		addLayout.setOnClickListener(new AddAccountClickListener(this));
		listView.setOnItemClickListener(new AccountItemClickListener(this));
		showBackButton();
		setTitleText(getResources().getString(
				CommonUtils.getResourceId(getBaseContext(), "string",
						"ag_pc_flush_little")));
		// The activity is registered with ActivityStack only after all views and listeners are
		// wired.
		ActivityStack.add(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Acts only on request code 101 with RESULT_OK and non-null data. The returned
	 * "et_brush_little_str" name is appended as an unmarked bean. A BobbleSubUserList holding that
	 * name and the "sub_guid" value is appended to SdkConfig.subUserList.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && requestCode == 101) {
			if (data != null) {
				String name = data.getStringExtra("et_brush_little_str");
				String subGuid = data.getStringExtra("sub_guid");
				BrushLittleBean bean = new BrushLittleBean();
				bean.setName(name);
				bean.setVisible(false);
				beanList.add(bean);

				if (adapter != null) {
					adapter.setBrushes(beanList);
					adapter.notifyDataSetChanged();
				}
				BobbleSubUserList sub = new BobbleSubUserList();
				sub.setSub_user_name(name);
				sub.setSub_guid(subGuid);
				// Appending to both lists in the same step keeps their order aligned, so a later
				// initView rebuilds the same rows. SdkConfig.subUserList must be non-null here.
				SdkConfig.subUserList.add(sub);
			}
		}

	}
}
