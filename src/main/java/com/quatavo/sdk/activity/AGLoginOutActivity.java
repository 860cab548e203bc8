/*
 * Shows a logout prompt that, when guid, token and username are all set, shows a loading state and
 * posts LogoutTask after a 2000 ms delay; OnCallBack then handles the ACTION_LOGOUT result. A
 * parsed result with errno 0 and data status "1" clears SdkConfig.guid, reports success to
 * SdkConfig.loginListener and clears ActivityStack. Errno 2002 or 2003, or an empty message, shows
 * an error view instead. Pressing back reports a cancel to the same listener.
 */
package com.quatavo.sdk.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.bean.LoginOutResultInfo;
import com.quatavo.sdk.manager.ActionType;
import com.quatavo.sdk.manager.AGCallBack;
import com.quatavo.sdk.manager.AnGuoManager;
import com.quatavo.sdk.manager.ApiResult;
import com.quatavo.sdk.util.ActivityStack;
import com.quatavo.sdk.util.Logger;
import com.quatavo.sdk.util.ResultParser;

/**
 * ClassName: AGLoginOutActivity
 * Description: 注销提示框Activity
 */
public class AGLoginOutActivity extends AGBasicActivity implements AGCallBack {
	/**
	 * Hides the loading indicator shown by initView before any branch runs, so it goes away even
	 * when the result leads to no visible change.
	 */
	public void OnCallBack(ActionType actionType, ApiResult result) {
		dismissLoading();
		
		Logger.debug("AGSdkLog", "注销接口调式");
		Logger.info("AGSdkLog", result.message, Logger.lineTag("AGLoginOutActivity"));
		switch(actionType) {
			case ACTION_LOGOUT:
				// An empty or null message is treated as a busy server. A message that parses to
				// null, or an errno other than 0, 2002 or 2003, falls through with no UI update.
				if(!TextUtils.isEmpty(result.message)) {
						LoginOutResultInfo infoLogout = ResultParser.getInstance().parseLoginOutResult(result.message);
						if(infoLogout != null) {
							switch(Integer.valueOf(infoLogout.getErrno())) {
								case 0:
									// Success needs data and a status equal to "1"; with errno 0
									// and any other status nothing happens.
									if(infoLogout.getData() != null && infoLogout.getData().getStatus() != null && infoLogout.getData().getStatus().equals("1")) {
										// Only guid is cleared; token and username keep their values.
										SdkConfig.guid = "";
										Logger.debug("AGSdkLog", "重置后guid="+SdkConfig.guid);
										// The token is masked in logs, so only whether it is set
										// shows.
										Logger.debug("AGSdkLog", "重置后token="+(TextUtils.isEmpty(SdkConfig.token) ? "" : "******"));
										Logger.debug("AGSdkLog", "重置后username="+SdkConfig.username);									
										if(SdkConfig.loginListener!=null) { 
											SdkConfig.loginListener.onLogoutSuccess("success");
										}
										Toast.makeText(getApplicationContext(), "注销成功", Toast.LENGTH_SHORT).show();
										//清空任务栈，退出栈里的所有的ACTIVITY
										ActivityStack.clear();	
									}
									break;
								case 2002:
									// Errno 2002 and 2003 are handled the same way: the server's
									// errmsg plus a fixed failure suffix, and dialog cancels
									// routed to LogoutDialogCancelListener.
									errorText.setText(infoLogout.getErrmsg()+",注销失败。");
									showErrorView(errorView);
									if(dialog!= null) {
										dialog.setOnCancelListener(new LogoutDialogCancelListener(this));
									}								
									break;
								case 2003:
									errorText.setText(infoLogout.getErrmsg()+",注销失败。");
									showErrorView(errorView);
									if(dialog!= null) {
										dialog.setOnCancelListener(new LogoutDialogCancelListener(this));
									}								
									break;
							}
						}
				} else {
					errorText.setText("服务器忙");
					showErrorView(errorView);
					if(dialog!= null) {
						dialog.setOnCancelListener(new LogoutDialogCancelListener(this));
					}
				}
				break;
		}
		
	}
	@Override
	protected final void initView() {
		AnGuoManager.Instance().isShowBobble(this, false);
		initDialog();
		// Logout is attempted only when guid, token and username are all non-empty; otherwise the
		// activity closes at once.
		if(SdkConfig.guid!=null && !TextUtils.isEmpty(SdkConfig.guid) 
				&& SdkConfig.token!=null && !TextUtils.isEmpty(SdkConfig.token)
				&& SdkConfig.username!=null && !TextUtils.isEmpty(SdkConfig.username)) {
			Logger.debug("AGSdkLog", "重置前guid="+SdkConfig.guid);
			Logger.debug("AGSdkLog", "重置前token="+(TextUtils.isEmpty(SdkConfig.token) ? "" : "******"));
			Logger.debug("AGSdkLog", "重置前username="+SdkConfig.username);
			Logger.debug("AGSdkLog", "重置前loginname="+SdkConfig.username);
			showLoading();
			// new Handler() binds to the calling thread's Looper, so the task runs on that thread
			// after 2000 ms while loading is shown.
			new Handler().postDelayed(new LogoutTask(this), 2000);
		}else {
			finish();
		}
		// Registered even when finishing, so a later clear also reaches this instance.
		ActivityStack.add(this);
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(SdkConfig.loginListener!=null){
				SdkConfig.loginListener.onLogoutCancel();
			}
		}
		// Passing the key to super keeps the default back behaviour, so the listener hears a
		// cancel and the key is still handled normally.
		return super.onKeyDown(keyCode, event);
	}
}
