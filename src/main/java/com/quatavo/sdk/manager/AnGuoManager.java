/*
 * Public entry point of the SDK that turns each game-side call into an activity launch. Init
 * stores the callback and app key in SdkConfig and hands the context to ApiRequests.init, which
 * sets SdkConfig.context. Every other method reads that context, so Init must run first. Login and
 * Pay keep their listeners in static SdkConfig fields, where the activities they open can reach
 * them. Login chooses between the auto-login screen and the manual login screen using the account
 * saved in shared preferences and the account database.
 */
package com.quatavo.sdk.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quatavo.sdk.activity.AGLoginActivity;
import com.quatavo.sdk.activity.AGLoginAutoActivity;
import com.quatavo.sdk.activity.AGLoginOutActivity;
import com.quatavo.sdk.activity.AGPayActivity;
import com.quatavo.sdk.bean.LoginAutoParams;
import com.quatavo.sdk.bean.PayInfo;
import com.quatavo.sdk.bobble.ExceptionApplacation;
import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.db.AccountDbHelper;
import com.quatavo.sdk.interfaces.InitCallBack;
import com.quatavo.sdk.interfaces.LoginCallBack;
import com.quatavo.sdk.interfaces.PayCallBack;
import com.quatavo.sdk.util.Logger;

/**
 * 对外提供的SDK管理类
 */
public class AnGuoManager {
    /**
     * Built lazily by Instance, whose synchronized body keeps two threads from each creating a
     * manager.
     */
    private static AnGuoManager instance = null;

    /**
     * 私有构造
     */
    private AnGuoManager() {
    }

    /**
     * 单例实例化
     */
    public static synchronized AnGuoManager Instance() {
        if (instance == null) {
            instance = new AnGuoManager();
        }
        return instance;
    }

    /**
     * 初始化SDK
     *
     * @param context
     * @param appKey
     */
    public void Init(Context context, String appKey, InitCallBack initCallBack) {
        // A null callback or an empty key leaves the value from an earlier Init in place instead
        // of clearing it.
        if (initCallBack != null) {
            SdkConfig.initCallBack = initCallBack;
        }
        if(!TextUtils.isEmpty(appKey)){
        	SdkConfig.appKey = appKey;
        }
        // Sets SdkConfig.context, creates the shared network objects and opens the init-and-update
        // screen.
        ApiRequests.getInstance().init(context);
    }

    /**
     * 登录操作
     */
    public void Login(LoginCallBack loginCallBack) {
        if (loginCallBack != null) {
            SdkConfig.loginListener = loginCallBack;
        }
        // Reads the account name saved in private preferences; if none is stored, the database
        // lookup uses an empty string.
        SharedPreferences sp = SdkConfig.context.getSharedPreferences("queryCondition", Context.MODE_PRIVATE);
        String account = sp.getString("account", "");
        // 数据库中获取当前用户的信息比较是否和现有条件满足
        AccountDbHelper dbHelper = new AccountDbHelper(SdkConfig.context);
        LoginAutoParams cacheparams = dbHelper.queryByAccount(account);
        // Auto login needs a cached token, a cached username and a cached platform id equal to the
        // current one; a null cached plat_id throws here. Otherwise the login screen opens.
        if (cacheparams != null && !TextUtils.isEmpty(cacheparams.getToken()) && cacheparams.getUsername() != null
                && cacheparams.getPlat_id().equals(SdkConfig.platId)) {
            Logger.getInstance().debug("AGSdkLog", "自动登录判断条件满足");
            Intent intent = new Intent(SdkConfig.context, AGLoginAutoActivity.class);
            // NEW_TASK is required because the stored context need not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("loginParams", cacheparams);
            SdkConfig.context.startActivity(intent);
        } else {
            // A cached entry bound to another platform id is deleted, so later Login calls do not
            // find it again, and then the manual login screen opens.
            if (cacheparams != null && !cacheparams.getPlat_id().equals(SdkConfig.platId)) {
                dbHelper.deleteByAccount(account);
            }
            Intent intent = new Intent(SdkConfig.context, AGLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SdkConfig.context.startActivity(intent);
        }
    }

    /**
     * 退出登录
     */
    public void Logout() {
        // Opens the logout screen; unlike Login and Pay, it registers no callback.
        Intent intent = new Intent(SdkConfig.context, AGLoginOutActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SdkConfig.context.startActivity(intent);
    }

    /**
     * 支付（下单待支付）
     */
    public void Pay(PayInfo payInfo, PayCallBack payCallBack) {
        // A null callback keeps the one registered by an earlier Pay.
        if (payCallBack != null) {
            SdkConfig.payCallback = payCallBack;
        }
        Intent intent = new Intent(SdkConfig.context, AGPayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // PayInfo goes into the intent as an extra, so it must be a type that Intent extras
        // accept.
        intent.putExtra("payInfo", payInfo);
        SdkConfig.context.startActivity(intent);
    }

    /**
     * 设置菜单
     */
    public void Settings() {
        // Opens the same screen as the fallback branch of Login.
        Intent intent = new Intent(SdkConfig.context, AGLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SdkConfig.context.startActivity(intent);
    }

    /**
     * 显示所有记录
     */
    public void findAll() {
        // Creates a new helper on each call, as Login does.
        AccountDbHelper dbhelper = new AccountDbHelper(SdkConfig.context);
        dbhelper.findAll();
    }

    /**
     * 异常捕获浮标
     */
    public void isShowBobble(Activity activity,boolean show){
        // The host application object must be an ExceptionApplacation; any other type makes the
        // cast throw ClassCastException.
        if (show) {
            ((ExceptionApplacation)activity.getApplicationContext()).showFloatView(activity);
        }else{
            ((ExceptionApplacation)activity.getApplicationContext()).hideFloatView();
        }
    }
    
}
