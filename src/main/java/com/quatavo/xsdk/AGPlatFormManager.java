/*
 * Adapts the AnGuoManager SDK to the SDKInterface contract the game calls, as one lazily created
 * singleton. Init reads the game id and key from manifest meta-data and starts the SDK. Login
 * turns the SDK user into a unified token. Pay first validates the order with the union server and
 * only then opens SDK payment. SetRoleData posts role events to the server. Every SDK outcome is
 * turned into an AppConfig message code and posted to callbackHandler, which calls the listener
 * stored in a field. So Init must succeed before Login, and SetUserListener must run before any
 * login or logout result arrives.
 */
package com.quatavo.xsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.quatavo.sdk.bean.PayInfo;
import com.quatavo.sdk.bean.UserInfoLogin;
import com.quatavo.sdk.interfaces.InitCallBack;
import com.quatavo.sdk.interfaces.LoginCallBack;
import com.quatavo.sdk.interfaces.PayCallBack;
import com.quatavo.sdk.manager.AnGuoManager;
import com.quatavo.xsdk.app.NetConfig;
import com.quatavo.xsdk.bean.AGPayInfos;
import com.quatavo.xsdk.bean.AGRolerInfo;
import com.quatavo.xsdk.bean.AGUserInfo;
import com.quatavo.xsdk.config.AppConfig;
import com.quatavo.xsdk.listener.AGExitListener;
import com.quatavo.xsdk.listener.AGInitListener;
import com.quatavo.xsdk.listener.AGPayListener;
import com.quatavo.xsdk.listener.AGUserListener;
import com.quatavo.xsdk.listener.SDKInterface;
import com.quatavo.xsdk.utils.HISDKCheckPayInfoUtils;
import com.quatavo.xsdk.utils.HISDKGetPaySignUtils;
import com.quatavo.xsdk.utils.HISDKGetPhoneUtils;
import com.quatavo.xsdk.utils.HISDKLoginResultTokenUtils;
import com.quatavo.xsdk.utils.MD5Utils;
import com.quatavo.xsdk.utils.MyLog;
import com.quatavo.xsdk.utils.NetWorkIsUseUtils;
import com.quatavo.xsdk.utils.TaskUtils;
import com.quatavo.xsdk.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 模块名称 : 登录逻辑实现,以及对外接口封装类 模块描述 :对外接口封装类
 * 
 */
public class AGPlatFormManager implements SDKInterface {
	
	
	 public final static String TAG = AGPlatFormManager.class.getSimpleName();
	/**
	 * 登录的回调接口
	 */
	private AGUserListener userListener;
	
	/**
	 * 登录的Activity
	 */
	private Activity loginActivity;
	
	/**
	 * 初始化回调接口
	 */
	private AGInitListener initcallbacks;
	
	/**
	 * 支付的回调接口
	 */
	private AGPayListener paycallback;
	
	/**
	 * 判断是否初始化成功
	 */
	private boolean isInit = false;
	
	/**
	 * 是否已经登录的标记
	 */
	private boolean isloginSuccess = false;
	
	/**
	 * 角色上报类型
	 */
	private String roleInfoType;
	
	/**
	 * 是否显示悬浮窗标记
	 */
	private boolean isshowFloat = false;
	
	/**
	 * 自封装用户Info信息
	 */
	private AGUserInfo loginInfo;
	
	/**
	 * 角色数据上报参数
	 */
	private List<NameValuePair> roleparams;
	
	
	/**
	 * Holds the request parameters of the latest Pay call; each Pay replaces the list.
	 */
	private List<NameValuePair> params;
	
	
	/**
	 * 回调
	 */
	Handler callbackHandler = new Handler() {
		// Each message code maps to exactly one listener call; codes without a case, such as
		// LOGOUT_FAIL, fall through the switch and do nothing.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case AppConfig.LOGIN_SUCCESS: 
				// Reads loginInfo, which the login callback fills before it posts LOGIN_SUCCESS.
				userListener.onLoginSuccess(loginInfo);
				break;

			case AppConfig.LOGIN_FAIL: 
				userListener.onLoginFailed("fail");
				break;

			case AppConfig.LOGIN_CANCEL: 
				userListener.onLoginCancel();
				break;

			case AppConfig.LOGOUT_SUCCESS: 
				userListener.onLogout();
				break;

			case AppConfig.INIT_SUCCESS: 
				// isInit is set here, on the handler's thread, not inside the SDK callback, so
				// Login passes its check only once this message has been handled.
				isInit = true;
				initcallbacks.onSuccess();
				break;

			case AppConfig.INIT_FAIL: 
				initcallbacks.onFail();
				break;

			case AppConfig.PAY_OK: 
				// Only PAY_OK reports a payment success to the game.
				paycallback.onSuccess("success");
				break;

			case AppConfig.PAY_FAIL: 
				paycallback.onFail("fail");
				break;

			case AppConfig.PAY_CANCEL: 
				paycallback.onCancel();
				break;

			// An in-process payment is reported to the game as a plain failure, with the same
			// "fail" text as PAY_FAIL.
			case AppConfig.PAY_INPROCESS: 
				paycallback.onFail("fail");
				break;
			}
		}
	};
	

	// 单例模式
	private static class Singleton {
		/**
		 * Holder-class idiom: the JVM creates the instance once, the first time getInstance
		 * touches Singleton; the plain Handler above binds to the Looper of that thread.
		 */
		private static AGPlatFormManager instance = new AGPlatFormManager();
	}

	public static AGPlatFormManager getInstance() {
		return Singleton.instance;
	}

	/**
	 * The lifecycle hooks below need no SDK work and are left empty.
	 */
	@Override
	public void OnReStart(Activity activity) {

	}

	@Override
	public void OnResume(Activity activity) {

	}

	@Override
	public void OnPause(Activity activity) {

	}

	@Override
	public void OnStop(Activity activity) {

	}

	@Override
	public void OnDestory(Activity activity) {
	}

	/**
	 * 初始化的逻辑
	 */
	@Override
	public void Init(Activity activity, final AGInitListener callback) {
		// The callback is stored before the checks, but a missing GAMEID or GAMEKEY, or no
		// network, returns without calling either onSuccess or onFail.
		initcallbacks = callback;
		
		// 获取游戏配置信息
		AppConfig.GAMEID = "" +Utils.getIntMetaData(activity,"HI_GAMEID");
		
		// A missing HI_GAMEID reads as 0.
		if ("0".equals(AppConfig.GAMEID) || AppConfig.GAMEID == null) {
			MyLog.e(TAG, "游戏配置APPID为空!", MyLog.getLine());
			return;
		}
		
		
		AppConfig.GAMEKEY = Utils.getStrMetaData(activity, "HI_GAMEKEY");
		
		// A null or empty GAMEKEY stops initialisation after logging; the SDK is never started and
		// isInit stays false.
		if ("".equals(AppConfig.GAMEKEY) || AppConfig.GAMEKEY == null) {
			MyLog.e(TAG, "游戏配置GAMEKEY为空!", MyLog.getLine());
			return;
		}

		// 判断网络是否可用
		if (!NetWorkIsUseUtils.isNetworkAvailable(activity)) {
			// With no network only a toast is shown; the init listener hears nothing, so the game
			// must retry Init itself.
			Toast.makeText(activity, "网络连接不可用，请连接网络!", Toast.LENGTH_SHORT).show();
		} else {
			// 获取设备信息
			String phonInfo = HISDKGetPhoneUtils.getPhoneInfo(activity);
			Log.d(TAG,phonInfo);

			// An exception thrown by the SDK's Init is printed and swallowed, so no INIT_FAIL is
			// posted for it.
			try {
				// The SDK's init outcome is posted to the handler: INIT_SUCCESS, or INIT_FAIL on failure or
				// cancel.
				AnGuoManager.Instance().Init(activity,AppConfig.GAMEKEY,new InitCallBack() {
					@Override
					public void onSuccess(String msg) {
						callbackHandler.sendEmptyMessage(AppConfig.INIT_SUCCESS);
					}

					@Override
					public void onFailed(String msg) {
						callbackHandler.sendEmptyMessage(AppConfig.INIT_FAIL);
					}

					@Override
					public void onCancel() {
						callbackHandler.sendEmptyMessage(AppConfig.INIT_FAIL);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/* -------------------- SetUserListener 设置用户监听器--------------- */

	@Override
	public void SetUserListener(Activity activity, AGUserListener userListener) {
		// Replaces any earlier listener; the handler calls whichever listener is current when a
		// login or logout message is handled.
		this.userListener = userListener;
	}

	/* ---------------------- 登录逻辑 和 回调--------------------------- */
	@Override
	public void Login(Activity activity) {
		// The activity is kept only to show the toast below; the SDK Login call does not take it.
		loginActivity = activity;
		
		// 判断是否初始化操作
		if(!isInit) {
			// Returns without posting LOGIN_FAIL, so the user listener gets no callback when Login
			// comes before a successful Init.
			Toast.makeText(loginActivity, "请您先进行初始化操作", Toast.LENGTH_SHORT).show();
			return;
		}
		
		
		// 回调登录
		AnGuoManager.Instance().Login(new LoginCallBack() {

			@Override
			public void onLoginSuccess(UserInfoLogin loginInfos) {
				// 回调数据
	    		String  Token_key = loginInfos.getToken_key();
	    		String  uid = loginInfos.getUid();
	    		String  username = loginInfos.getUsername();
	    		
	    		// These three SDK fields, keyed by exactly these names, are what LoginResultToken
	    		// combines with NetConfig.UNION_ID into the token string.
	    		Map<String,String>  data=new HashMap<String, String>();
	    		data.put("Token_key", Token_key);
	    		data.put("uid", uid);
	    		data.put("username", username);
	    		// 组装统一格式Token
	    		String  token= HISDKLoginResultTokenUtils.LoginResultToken(NetConfig.UNION_ID, data);
				// 回调登录
				loginInfo = new AGUserInfo();
				// loginInfo and isloginSuccess are set before LOGIN_SUCCESS is posted, so the handler
				// sees them.
				loginInfo.setToken(token);	

				isloginSuccess = true;

				callbackHandler.sendEmptyMessage(AppConfig.LOGIN_SUCCESS);

			}

			@Override
			public void onLoginFailed(String error) {
				
				callbackHandler.sendEmptyMessage(AppConfig.LOGIN_FAIL);
			}

			@Override
			public void onLoginCancel() {
				
				callbackHandler.sendEmptyMessage(AppConfig.LOGIN_CANCEL);
			}

			@Override
			public void onLogoutSuccess(String error) {
				// The result of the Logout dialog comes back through this login callback, as
				// LOGOUT_SUCCESS on success.
				callbackHandler.sendEmptyMessage(AppConfig.LOGOUT_SUCCESS);
			}

			@Override
			public void onLogoutFailed(String error) {
				// Logout failure and cancel post LOGOUT_FAIL, which the handler ignores.
				callbackHandler.sendEmptyMessage(AppConfig.LOGOUT_FAIL);
			}

			@Override
			public void onLogoutCancel() {
				callbackHandler.sendEmptyMessage(AppConfig.LOGOUT_FAIL);
			}
		});
	}
	
	
	@Override
	public void Logout(final Activity activity) {
		// The switch-account prompt calls the SDK only on confirm; because the outcome is reported
		// through the LoginCallBack, Login must have been called earlier for the game to hear it.
		Dialog dialog=new AlertDialog.Builder(activity)

				.setTitle("确定切换账号?")

				.setPositiveButton("确定",new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						AnGuoManager.Instance().Logout();
					}
				})

				.setNegativeButton("取消",new DialogInterface.OnClickListener() {

					// Cancel only closes the dialog; the game listener is not told.
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).create();

		dialog.show();
	}

	@Override
	public void Exit(Activity activity, final AGExitListener callback) {
		// onExit is called only when the player confirms; cancel closes the dialog and the game
		// keeps running with no callback.
		Dialog dialog=new AlertDialog.Builder(activity)

				.setTitle("确定退出游戏?")

				.setPositiveButton("确定",new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onExit();
					}
				})

				.setNegativeButton("取消",new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).create();

		dialog.show();
	}

	@Override
	public void OnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

	}

	/* -------------------------- 支付逻辑------------------------------ */

	@Override
	public void Pay(final Activity activity, final AGPayInfos payInfo,final AGPayListener callback) {
		// The listener is replaced on every call, so if two payments overlap, both results reach
		// the most recent listener.
		paycallback = callback;
		
		// Pay info goes through HISDKCheckPayInfoUtils.checkNull before any field is read; an
		// incomplete order is reported as a failure and not sent.
		if (!HISDKCheckPayInfoUtils.checkNull(activity, payInfo)) {
			callbackHandler.sendEmptyMessage(AppConfig.PAY_FAIL);
			return;
		}
		
		params = new ArrayList<>();
		  
		params.add(new BasicNameValuePair("user_id", payInfo.get_uid()));
		// The client sends count times unit price as money, but the amount later charged through
		// the SDK is the money value the server returns in data.
		params.add(new BasicNameValuePair("money", String.valueOf(payInfo.get_proAmount()*payInfo.get_proPrice())));
		params.add(new BasicNameValuePair("game_id", AppConfig.GAMEID));
		params.add(new BasicNameValuePair("union_id", NetConfig.UNION_ID));
		params.add(new BasicNameValuePair("product_id", payInfo.get_proId()));
		params.add(new BasicNameValuePair("product_name", payInfo.get_proName()));
		params.add(new BasicNameValuePair("product_desc", payInfo.get_proDes()));
		params.add(new BasicNameValuePair("product_number",String.valueOf( payInfo.get_proAmount())));
		params.add(new BasicNameValuePair("order_id",payInfo.get_orderId()));
		params.add(new BasicNameValuePair("product_price", String.valueOf(payInfo.get_proPrice())));

		// server_id is sent only when payNoticeId is neither null nor empty; otherwise the key is
		// left out entirely.
		if(payInfo.get_payNoticeId()!=null&&!"".equals(payInfo.get_payNoticeId())){
			params.add(new BasicNameValuePair("server_id", String.valueOf(payInfo.get_payNoticeId())));
		}

		// The sign is the MD5 of the string getPaySign builds from payInfo and the union id, and
		// it is added after all other fields.
		params.add(new BasicNameValuePair("sign", MD5Utils.MD5(HISDKGetPaySignUtils.getPaySign(payInfo, NetConfig.UNION_ID))));
	
		// Sends params to NetConfig.payUrl; the reply body arrives in onPostExecute below, where
		// every path ends by posting a pay message.
		new TaskUtils(activity, NetConfig.payUrl, params, true, "支付参数验证中...") {
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// An empty reply shows a toast and posts a failure.
				if (TextUtils.isEmpty(result)) {
					Toast.makeText(activity, "订单验证参数为空！", Toast.LENGTH_SHORT)
							.show();
					callbackHandler.sendEmptyMessage(AppConfig.PAY_FAIL);
				} else {
					try {
						JSONObject json = new JSONObject(result);

						// 订单信息返回错误码
						String code = json.getString("code");

						// The getString above throws JSONException when "code" is missing, which
						// is caught below as PAY_FAIL; only "0" leads to the SDK payment.
						if ("0".equals(code)) {

							// 获取json中的data数据
							JSONObject jsondata = json.getJSONObject("data");
							//创建订单
							final  String money = jsondata.optString("money");
							// optString gives "" for a missing order_id, so a reply without it
							// still goes on to Pay with an empty deal sequence.
							final  String orderId =jsondata.optString("order_id");
							PayInfo order = new PayInfo();

							order.setGame(AppConfig.GAMEID);
							// The deal sequence is the server's order_id, not the game's own
							// payInfo order id sent in the request.
							order.setDealSeq(orderId);
							// The money text is read as a float, so a non-numeric value throws
							// before Pay is called and is reported as a failure below.
							order.setFee(Float.valueOf(money));
							order.setSubject(payInfo.get_proName());
							order.setGameUserServer(payInfo.get_userServer());
							AnGuoManager.Instance().Pay(order,new PayCallBack() {
								@Override
								public void onSuccess(Object resultData) {
									callbackHandler.sendEmptyMessage(AppConfig.PAY_OK);
								}

								@Override
								public void onFail(Object errorData) {
									callbackHandler
											.sendEmptyMessage(AppConfig.PAY_FAIL);
								}

								@Override
								public void onCancel() {

									// A cancelled payment is reported to the game as a cancel (PAY_CANCEL).
									callbackHandler
											.sendEmptyMessage(AppConfig.PAY_CANCEL);

								}
							});

						} else {
							// Any non-"0" code from the server stops here with a toast, and the
							// SDK payment never opens.
							Toast.makeText(activity, "订单验证参数有误！",
									Toast.LENGTH_SHORT).show();
							callbackHandler.sendEmptyMessage(AppConfig.PAY_FAIL);
						}
					} catch (JSONException | NumberFormatException e) {
						// A malformed reply is reported as a failure.
						e.printStackTrace();
						callbackHandler.sendEmptyMessage(AppConfig.PAY_FAIL);
					}

				}
			}
		}.run();
	}

	
	/* ------------------------ 用户中心 上报数据 --------------------------*/
	@Override
	public void UserCenter(Activity activity) {		
		// Shows fixed descriptive text only; no SDK or server call is made.
		new AlertDialog.Builder(activity)
		.setMessage(
				" 一般包括\n 1.充值平台币\n 2.绑定手机"
				+ " \n 3.修改密码 \n 4.等功能")
				.setTitle("用户中心").setCancelable(true)
				.setPositiveButton("关闭",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();
					}}).create().show();
	}

	@Override
	public void SetRoleData(Activity activity, int type, AGRolerInfo roleInfo) {

		// Only types 16 to 19 produce a report, each with its Chinese event label; any other type
		// is silently ignored.
		switch (type) {
		case 16:
			MyLog.d(TAG, "UserLoginGame:" + roleInfo.toString(), MyLog.getLine());
			roleInfoType = "进入游戏";
			RoleInfoReport(activity, roleInfoType, roleInfo);
			break;
		case 17:
			MyLog.d(TAG, "UserLevelUp:" + roleInfo.toString(), MyLog.getLine());
			roleInfoType = "角色升级";
			RoleInfoReport(activity, roleInfoType, roleInfo);
			break;
		case 18:
			roleInfoType = "创建角色";
			MyLog.d(TAG, "UserCreateRole:" + roleInfo.toString(),MyLog.getLine());
			RoleInfoReport(activity, roleInfoType, roleInfo);
			break;
		case 19:
			roleInfoType = "退出游戏";
			MyLog.d(TAG, "UserExitGame:" + roleInfo.toString(), MyLog.getLine());
			RoleInfoReport(activity, roleInfoType, roleInfo);
			break;
		default:
			break;
		}

	}

	/**
	 * 角色上报逻辑
	 * 
	 * @param activity
	 * @param roleInfoType
	 * @param rolerInfo
	 */
	private void RoleInfoReport(Activity activity, String roleInfoType,
								AGRolerInfo rolerInfo) {
		// The role fields go into one JSON object, which is stored as a string under relo_info in
		// an outer object. That outer object is serialised again into the single form field
		// reloinfo, so the server gets JSON whose relo_info value is itself an escaped JSON
		// string.
		try {
			JSONObject jo = new JSONObject();
			
			jo.put("Role_Id", rolerInfo.getRole_Id());
			
			jo.put("Role_Name", rolerInfo.getRole_Name());
			
			jo.put("Role_Grade", rolerInfo.getRole_Grade());
			
			jo.put("Role_Balance", rolerInfo.getRole_Balance());
			
			jo.put("Role_Vip", rolerInfo.getRole_Vip());
			
			jo.put("Role_UserParty", rolerInfo.getRole_UserParty());
			
			jo.put("Server_Name", rolerInfo.getServer_Name());
			
			jo.put("Server_Id", rolerInfo.getServer_Id());
			
			jo.put("roleInfo_type", roleInfoType);	

			JSONObject rolejsondata = new JSONObject();
			
			rolejsondata.put("game_id", AppConfig.GAMEID);
			
			rolejsondata.put("union_id", NetConfig.UNION_ID);
			
			rolejsondata.put("relo_info", jo.toString()); 
			

			roleparams = new ArrayList<>();
			
			roleparams.add(new BasicNameValuePair("reloinfo", rolejsondata.toString()));
		
			// The reply is only logged; the game is told neither success nor failure of the
			// report.
			new TaskUtils(activity, NetConfig.roleUrl, roleparams, false,""){
				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					
					MyLog.d(TAG, "数据发送成功:"+result, MyLog.getLine());
				}
			}.run();

		} catch (Exception e) {
			// Any failure while building the JSON or starting the request is printed and dropped,
			// so SetRoleData never reports an error.
			e.printStackTrace();
		}
	}

	
	/**
	 * 平台标识固定返回"1"
	 */
	@Override
	public String GetPlatId(Activity activity) {
		// The activity argument is ignored; the value is a constant.
		return "1";
	}
	
	/**
	 * 安果SDK是否支持用户中心
	 */
	@Override
	public boolean IsSupportUserCenter() {
		// Returns false, although UserCenter still shows its static dialog when called.
		return false;
	}

	@Override
	public void FloatApi(Activity activity, boolean isShow) {

		// Shows or hides the SDK floating button as isShow says.
		AnGuoManager.Instance().isShowBobble(activity,isShow);

	}
	/**
	 * No intent handling is needed, so this stays empty.
	 */
	@Override
	public void OnNewIntent(Intent intent) {

	}

}
