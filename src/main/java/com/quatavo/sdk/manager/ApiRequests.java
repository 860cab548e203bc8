/*
 * Builds and dispatches every HTTP call the SDK makes to its server. init must run first: it
 * stores the context in SdkConfig, creates the shared sender and a five-thread pool, and opens the
 * init-and-update screen. Each public request method fills a map of form fields, mostly the
 * current username and token from SdkConfig. It passes that map to post along with an ActionType
 * and a path. post URL-encodes and signs the fields, wraps them in a RequestTask and normally
 * queues it on the pool. The callback later receives the ActionType, which is the only way to tell
 * apart calls that share one path.
 */
package com.quatavo.sdk.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quatavo.sdk.activity.AGInitAndUpdateActivity;
import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.net.HttpSender;
import com.quatavo.sdk.net.TaskFactory;
import com.quatavo.sdk.net.UpdateTaskFactory;
import com.quatavo.sdk.util.CommonUtils;
import com.quatavo.sdk.util.DeviceInfo;
import com.quatavo.sdk.util.Logger;
import com.quatavo.sdk.util.RequestSigner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求路由
 */
public final class ApiRequests implements SdkManager {
    /**
     * Device data sent as the body of the update check; created once in init.
     */
    private DeviceInfo deviceInfo;
    /**
     * Shared by all requests: at most five run at once, and the rest wait in the pool's queue.
     */
    private static ExecutorService executor;
    private static ApiRequests instance = null;
    /**
     * The single sender handed to every task the factories create.
     */
    private static HttpSender sender;
    /** 接口服务器地址 */
    public static String host = "https://api.gamecenter.example";

    private ApiRequests() {
    }

    /**
     * Synchronized, so concurrent first calls share one instance.
     */
    public static synchronized ApiRequests getInstance() {
        if (instance == null) {
            instance = new ApiRequests();
        }
        return instance;
    }

    @Override
    public final void init(Context context) {
        // Every later request and activity launch uses this context, so no request may be made
        // before init.
        SdkConfig.context = context;
        SdkConfig.gameScreen = CommonUtils.getMetaData(context, "GAMESCREEN");
        // An empty GAMESCREEN meta-data value falls back to "0"; a null value is not replaced.
        if ("".equals(SdkConfig.gameScreen)) {
            SdkConfig.gameScreen = "0";
        }
        // These guards make a repeated init reuse the existing sender, pool and device info
        // instead of building new ones.
        if (sender == null) {
            sender = new HttpSender();
        }
        if (executor == null) {
            executor = Executors.newFixedThreadPool(5);
        }
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo();
        }
        // The screen opens on every init call, even when the objects above already existed.
        Intent intent = new Intent(SdkConfig.context, AGInitAndUpdateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SdkConfig.context.startActivity(intent);
    }

    //检查升级
    @Override
    public final void checkUpdate(ActionType at, AGCallBack callback) {
        // The update check sends the raw device string, without the common parameters or signature
        // that post adds.
        String data = deviceInfo.toString();
        Logger.getInstance().debug("AGSdkLog", data);
        RequestTask task = new RequestTask();
        task.action = at;
        task.callback = callback;
        task.body = data;
        task.url = host + "/AndroidApi/Update";
        // Uses UpdateTaskFactory instead of TaskFactory and always goes through the pool, whatever
        // SdkConfig.syncRequest holds.
        executor.execute(UpdateTaskFactory.create(task, sender));
    }

    //获取用户信息
    public static void getUserInfo(AGCallBack callback) {
        HashMap<String, String> postData = new HashMap<String, String>();
        postData.put("username", SdkConfig.username);
        postData.put("token", SdkConfig.token);
        // Sends the same path and fields as getPasswordManager; only the ActionType differs, so
        // the callback can tell the two replies apart.
        post(ActionType.ACTION_PAYUSERINFO, "/AndroidApi/User/GetInfo", postData, callback);
    }

    //编码、签名参数并发送请求
    private static void post(ActionType at, String method, HashMap<String, String> postData, AGCallBack callback) {
        // method is a path such as "/AndroidApi/User/Login" that is appended to host.
        String url = host + method;
        // Every request gets the common parameters from RequestSigner, separate from its own
        // fields.
        HashMap<String, String> params = RequestSigner.buildCommonParams(SdkConfig.context);
        HashMap<String, String> requestPostParams = new HashMap<String, String>();
        // A null or empty map skips encoding, so only the common parameters are signed.
        if (postData != null && postData.size() > 0) {
            Set<?> set = postData.keySet();
            for (Object key : set) {
                String skey = key.toString();
                try {
                    // Each value is URL-encoded as UTF-8 before signing: "a b" becomes "a+b" and
                    // "a@b" becomes "a%40b".
                    requestPostParams.put(skey, URLEncoder.encode(postData.get(skey), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    // Java always supports UTF-8, so this branch does not run in practice; if it
                    // did, that key would be missing from the signed fields.
                    e.printStackTrace();
                }
            }
        }
        // The encoded fields reach the body only through the signer's output, because the query
        // string is built from the common parameters and that output.
        String signedParams = RequestSigner.signParams(params, requestPostParams);
        String data = RequestSigner.buildQueryString(params, signedParams);
        Logger.getInstance().debug("AGSdkLog", "SetWebData==" + url);
        RequestTask task = new RequestTask();
        task.action = at;
        task.callback = callback;
        task.body = data;
        task.url = url;
        // 标记置位时本次请求在当前线程直接发送
        if (SdkConfig.syncRequest) {
            // The flag is cleared before sending, so it affects only this one request; later
            // requests go back to the pool.
            SdkConfig.syncRequest = false;
            // send is called on the current thread instead of handing the task to the pool.
            TaskFactory.create(task, sender).send(task, sender);
        } else {
            // Queued tasks run on the pool's threads, so two requests may finish in a different
            // order from the one they were made in.
            executor.execute(TaskFactory.create(task, sender));
        }
    }
    
    

    //用户注册
    public static void register(ActionType at, String username, String password, String phone, String code, AGCallBack callback) {
        HashMap<String, String> postData = new HashMap<String, String>();
        // An empty or null code selects username registration and ignores phone; otherwise phone,
        // code and password are sent and username is ignored.
        if (TextUtils.isEmpty(code)) {
            //用户名注册
            postData.put("username", username);
            postData.put("password", password);
        } else {
            //手机注册
            postData.put("phone", phone);
            postData.put("code", code);
            postData.put("password", password);
        }
        post(at, "/AndroidApi/User/Register", postData, callback);
    }
    
    //注册子账号
	public static void registerSubUser(String subUserName,AGCallBack callback) {
		HashMap<String, String> postData = new HashMap<String, String>();
		postData.put("username", SdkConfig.username);
		postData.put("token", SdkConfig.token);
		postData.put("sub_user_name",subUserName);
		// Sends the current username and token together with the new sub-account name.
		post(ActionType.ACTION_PC_Brush_Little, "/AndroidApi/User/RegisterSub", postData, callback);
	}
	
    //下单 生成充值流水
    public static void placeRecharge(String payType, String fee, AGCallBack callback) {
        HashMap<String, String> postData = new HashMap<String, String>();
        postData.put("username", SdkConfig.username);
        postData.put("token", SdkConfig.token);
        postData.put("payType", payType);
        // fee is passed on as a string; post only URL-encodes it.
        postData.put("fee", fee);
        post(ActionType.ACTION_PAYRECHARGE, "/AndroidApi/Pay/PlaceRechargeOrder", postData, callback);
    }

    //验证码
    public static void sendVerifyCode(String act, String phone, ActionType at, AGCallBack callback) {
        HashMap<String, String> postData = new HashMap<String, String>();
        postData.put("act", act);
        postData.put("phone", phone);
        postData.put("token", SdkConfig.token);
        postData.put("username", SdkConfig.username);
        post(at, "/AndroidApi/User/SendVerificode", postData, callback);
    }
    
    //免密支付
    public static void setNoPasswordPay(String switchValue, String limit, String pwd, AGCallBack callback) {
        HashMap<String, String> postData = new HashMap<String, String>();
        postData.put("username", SdkConfig.username);
        postData.put("token", SdkConfig.token);
        postData.put("switch", switchValue);
        postData.put("paylimit", limit);
        postData.put("paypassword", pwd);
        // switchValue, limit and pwd are sent as given, with no format checks here.
        post(ActionType.ACTION_PC_PM_NO_PWD_SAVE, "/AndroidApi/Pay/SetNoPassPay", postData, callback);
    }

    //token 登陆
    public static void loginWithToken(String user, String token, String subGuid, ActionType at, AGCallBack callback) {
        HashMap<String, String> postData = new HashMap<String, String>();
        postData.put("username", user);
        postData.put("token", token);
        postData.put("sub_guid", subGuid);
        // Shares the login path with loginWithPassword; the token and sub_guid fields take the
        // place of the password field.
        post(at, "/AndroidApi/User/Login", postData, callback);
    }
    
    //支付
    public static void payOrder(String payToken, String couponId, String payPassword, String passwordFlag, AGCallBack callback) {
        HashMap<String, String> postData = new HashMap<String, String>();
        postData.put("username", SdkConfig.username);
        postData.put("token", SdkConfig.token);
        postData.put("paytoken", payToken);
        postData.put("couponId", couponId);
        postData.put("payPassword", payPassword);
        postData.put("passwordFlag", passwordFlag);
        post(ActionType.ACTION_PAYMAKEDEAL, "/AndroidApi/Pay/PayOrder", postData, callback);
    }
    
    //绑定手机
    public static void bindPhone(String oldPhone, String oldCode, String newPhone, String newCode, ActionType at, AGCallBack callback) {
        HashMap<String, String> postData = new HashMap<String, String>();
        postData.put("oldphone", oldPhone);
        postData.put("oldcode", oldCode);
        postData.put("phone", newPhone);
        postData.put("code", newCode);
        postData.put("token", SdkConfig.token);
        postData.put("username", SdkConfig.username);
        // Unlike bindTelephone, the caller chooses the ActionType; both send the same six fields
        // to the same path.
        post(at, "/AndroidApi/User/BindPhone", postData, callback);
    }
    
    //下单(商户订单)
    public static void placeOrder(String game, String gamesvr, String subject, String fee, String dealSeq, String pkgId, String notifyUrl, String gameUserServer, AGCallBack callback) {
        HashMap<String, String> postData = new HashMap<String, String>();
        postData.put("username", SdkConfig.username);
        postData.put("token", SdkConfig.token);
        postData.put("game", game);
        postData.put("subject", subject);
        postData.put("fee", fee);
        postData.put("dealSeq", dealSeq);
        postData.put("gameUserServer", gameUserServer);
        postData.put("gamesvr", gamesvr);
        // The user id comes from SdkConfig.guid rather than from an argument, so it reflects
        // whatever login was stored last.
        postData.put("uid", SdkConfig.guid);
        postData.put("notifyUrl", notifyUrl);
        postData.put("pkgid", pkgId);
        post(ActionType.ACTION_PAYINIT, "/AndroidApi/Pay/PlaceOrder", postData, callback);
    }
    
    //获取浮标配置
    public static void getFloatConfig(AGCallBack callback) {
    	// Logs the name and id of the calling thread before the request is built.
    	Logger.getInstance().debug("AGSdkLog", "请求线程name：" + Thread.currentThread().getName() + "线程id：" + Thread.currentThread().getId());
    	HashMap<String, String> postData = new HashMap<String, String>();
        postData.put("username", SdkConfig.username);
        postData.put("token", SdkConfig.token);
        post(ActionType.ACTION_FLOAT_BOBBLE, "/AndroidApi/Float/GetConf",postData, callback);
    }
    
    //更改登录密码
    public static void modifyLoginPassword(String oldPassword, String newPassword, AGCallBack callback) {
        HashMap<String, String> postData = new HashMap<String, String>();
        postData.put("username", SdkConfig.username);
        postData.put("token", SdkConfig.token);
        postData.put("oldpassword", oldPassword);
        postData.put("newpassword", newPassword);
        // Shares its path with resetPassword, which sends phone and code instead of the current
        // username, token and old password.
        post(ActionType.ACTION_PC_PM_MODIFY_LOGIN_PWD, "/AndroidApi/User/Resetpassword", postData, callback);
    }
    
    //校验已绑定手机
    public static void checkBoundPhone(String phone, String code, ActionType at, AGCallBack callback) {
        HashMap<String, String> postData = new HashMap<String, String>();
        postData.put("phone", phone);
        postData.put("code", code);
        postData.put("token", SdkConfig.token);
        postData.put("username", SdkConfig.username);
        post(at, "/AndroidApi/User/CheckBoundPhone", postData, callback);
    }
    
    //重置支付密码
    public static void resetPayPassword(String phone, String code, String pwd, AGCallBack callback) {
        HashMap<String, String> postData = new HashMap<String, String>();
        postData.put("username", SdkConfig.username);
        postData.put("token", SdkConfig.token);
        postData.put("phone", phone);
        postData.put("code", code);
        postData.put("newpassword", pwd);
        // Same path and ActionType as modifyPayPassword; this call sends phone and code where that
        // one sends the old password.
        post(ActionType.ACTION_PC_PM_MODIFY_PAY_PWD, "/AndroidApi/Pay/ResetPayPass", postData, callback);
    }
    
    //服务端重置密码
    public static void resetPassword(String password, String phone, String code, ActionType at, AGCallBack callback) {
        HashMap<String, String> postData = new HashMap<String, String>();
        postData.put("phone", phone);
        postData.put("code", code);
        postData.put("newpassword", password);
        // Sends only phone, code and the new password, with no username or token.
        post(at, "/AndroidApi/User/Resetpassword", postData, callback);
    }
    
    //绑定手机
    public static void bindTelephone(String oldPhone, String oldCode, String newPhone, String newCode, AGCallBack callback) {
    	HashMap<String, String> postData = new HashMap<String, String>();
        postData.put("username", SdkConfig.username);
        postData.put("token", SdkConfig.token);
        postData.put("oldphone", oldPhone);
        postData.put("oldcode", oldCode);
        postData.put("phone", newPhone);
        postData.put("code", newCode);
        post(ActionType.ACTION_BINDTELEPHONE, "/AndroidApi/User/BindPhone", postData, callback);
    }
    
    //个人中心获取密码管理
    public static void getPasswordManager(AGCallBack callback) {
    	HashMap<String, String> postData = new HashMap<String, String>();
        postData.put("username", SdkConfig.username);
        postData.put("token", SdkConfig.token);
        post(ActionType.ACTION_PC_PWD_MANAGER, "/AndroidApi/User/GetInfo", postData, callback);
    }

    //修改支付密码
    public static void modifyPayPassword(String oldPassword, String newPassword, AGCallBack callback) {
        HashMap<String, String> postData = new HashMap<String, String>();
        postData.put("username", SdkConfig.username);
        postData.put("token", SdkConfig.token);
        postData.put("oldpassword", oldPassword);
        postData.put("newpassword", newPassword);
        post(ActionType.ACTION_PC_PM_MODIFY_PAY_PWD, "/AndroidApi/Pay/ResetPayPass", postData, callback);
    }

    /** 
     * 通过用户名密码方式登录
     * 
     * @param user 用户名
     * @param password 密码
     * */
    public static void loginWithPassword(String user, String password, ActionType at, AGCallBack callback) {
        HashMap<String, String> postData = new HashMap<String, String>();
        postData.put("username", user);
        postData.put("password", password);
        // Only username and password are sent; the stored token plays no part.
        post(at, "/AndroidApi/User/Login", postData, callback);
    }

    //退出登录
    public static void logout(String subGuid, String token, String username, ActionType at, AGCallBack callback) {
        HashMap<String, String> postData = new HashMap<String, String>();
        postData.put("sub_guid", subGuid);
        postData.put("token", token);
        postData.put("username", username);
        // All three identifying values come from the caller rather than from SdkConfig.
        post(at, "/AndroidApi/User/Logout", postData, callback);
    }

    //个人中心获取免密支付
    public static void getNoPassPay(AGCallBack callback) {
    	HashMap<String, String> postData = new HashMap<String, String>();
        postData.put("username", SdkConfig.username);
        postData.put("token", SdkConfig.token);
        post(ActionType.ACTION_PC_PM_NO_PWD, "/AndroidApi/Pay/GetNoPassPay", postData, callback);
    }
    
    //个人中心获取钱包
    public static void getWallet(AGCallBack callback){
    	HashMap<String, String> postData = new HashMap<String, String>();
        postData.put("username", SdkConfig.username);
        postData.put("token", SdkConfig.token);
        post(ActionType.ACTION_PC_WALLET, "/AndroidApi/Float/Pocket", postData, callback);
    }
    
    //获取子账号
    public static void getSubInfo(AGCallBack callback) {
    	HashMap<String, String> postData = new HashMap<String, String>();
        postData.put("username", SdkConfig.username);
        postData.put("token", SdkConfig.token);
        post(ActionType.ACTION_PC_SUBINFO, "/AndroidApi/User/GetSubInfo", postData, callback);
    }
    
}
