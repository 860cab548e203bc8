/*
 * Shows an automatic-login screen and forwards its login results to shared SDK helpers. initView
 * reads a LoginAutoParams from the intent extra "loginParams". It shows either the typed account
 * or the username saved in the "queryCondition" preferences, and shows the sub-account row only
 * for platform "1". It then starts a repeating one-second timer task. startAutoLogin checks the
 * username, token and network, shows loading and posts a delayed runnable. OnCallBack passes the
 * server message to CommonUtils.handleLoginResult with the same account name the screen shows. The
 * back key stops the timer and reports a cancel to the SDK login listener.
 */
package com.quatavo.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quatavo.sdk.bean.LoginAutoParams;
import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.manager.ActionType;
import com.quatavo.sdk.manager.AGCallBack;
import com.quatavo.sdk.manager.AnGuoManager;
import com.quatavo.sdk.manager.ApiResult;
import com.quatavo.sdk.util.ActivityStack;
import com.quatavo.sdk.util.CommonUtils;
import com.quatavo.sdk.util.Logger;

import java.util.Timer;

/**
 * 自动登录界面
 */
public class AGLoginAutoActivity extends AGBasicActivity implements
        AGCallBack {
    /**
     * 自动登录界面页面切换按钮
     */
    private Button switchPassportButton;

    /**
     * 自动登录后多少秒结束登陆
     */
    Button countdownButton;

    /**
     * 定时器
     */
    Timer timer;


    /**
     * 自动登录后多少秒结束登陆时间（秒）
     */
    int countdownSeconds;

    /**
     * 用户返回的数据中的token
     */
    String token;

    /**
     * 用户账号
     */
    private String username;

    /** 小号的guid **/
    String guid;
    /** 显示玩家昵称的 **/
    private TextView subnameView;
    /**
     * The handler is built during field initialisation, so it already holds this activity before
     * initView runs.
     */
    Handler handler = new AutoLoginCountdownHandler(this);
    /**
     * 平台ID
     */
    private String platformId;

    /**
     * 玩家昵称
     */
    private String subname;
    /**
     * 玩家通行证
     */

    private TextView passportNameView;

    /**
     * 小号模块
     */
    private RelativeLayout subnameLayout;


    /** 记录上次保存的用户名 */
    String savedUsername;

    /** 记录登录时输入的用户名*/
    String inputAccount;

    @Override
    public void OnCallBack(ActionType actionType, ApiResult result) {
        // Loading is dismissed before any branch, so a timeout, a success and an ignored action
        // type all clear the spinner.
        dismissLoading();
        final TextView tvMessage = errorText;
        Logger.debug("AGSdkLog", "自动登录接口调式");
        Logger.info("AGSdkLog", result.message, Logger.lineTag("AGLoginAutoActivity"));
        // A code of -1 is handled as a network timeout whatever the action type is, so the switch
        // is skipped entirely. setText(int) resolves the id as a string resource.
        if (result.code == -1) { // 网络超时提示
            tvMessage.setText(CommonUtils.getResourceId(getApplicationContext(), "string", "ag_link_network_timeout"));
            showErrorView(errorView);
        } else {
            switch (actionType) {
                case ACTION_LOGIN: // 登陆结果
                    if (!TextUtils.isEmpty(result.message)) {
                        boolean showSuc = false;
                        // inputAccount wins when it is not blank, and savedUsername is the
                        // fallback. If both are blank, handleLoginResult is never called, showSuc
                        // stays false, and nothing is shown.
                        if (CommonUtils.isBlank(inputAccount)) {
                            if (!CommonUtils.isBlank(savedUsername)) {
                                Logger.debug("AGSdkLog", "username callback==========");
                                showSuc = CommonUtils.handleLoginResult(result.message,
                                        this, dialog, 0, tvMessage,
                                        errorView, savedUsername);
                            }
                        } else {
                            Logger.debug("AGSdkLog", "inputname callback==========");
                            showSuc = CommonUtils.handleLoginResult(result.message,
                                    this, dialog, 0, tvMessage,
                                    errorView, inputAccount);
                        }

                        // The bubble is requested only when handleLoginResult reports success; a
                        // failed result leaves it hidden.
                        if (showSuc) {
                            AnGuoManager.Instance().isShowBobble(this, true);
                        }
                    } else {
                        // An empty or null message shows a toast and closes this screen without
                        // passing the result on.
                        Toast.makeText(getApplicationContext(), "服务器处理数据中",
                                Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    break;
                // 自动登录的结果
                case ACTION_LOGINAUTO:
                    if (!TextUtils.isEmpty(result.message)) {

                        boolean showSuc = false;
                        if (CommonUtils.isBlank(inputAccount)) {
                            if (!CommonUtils.isBlank(savedUsername)) {
                                Logger.debug("AGSdkLog", "username auto callback==========");
                                showSuc = CommonUtils.handleLoginResult(result.message,
                                        this, dialog, 0, tvMessage,
                                        errorView, savedUsername);
                            }
                        } else {
                            Logger.debug("AGSdkLog", "inputname auto callback==========");
                            showSuc = CommonUtils.handleLoginResult(result.message,
                                    this, dialog, 0, tvMessage,
                                    errorView, inputAccount);
                        }

                        if (showSuc) {
                            AnGuoManager.Instance().isShowBobble(this, true);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "服务器处理数据中",
                                Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    break;
                // Other action types do nothing beyond dismissing the loading view above.
                default:
                    break;
            }
        }
    }

    @Override
    protected final void initView() {
        // The window is set up before the layout is inflated and set as content.
        initWindow();
        Logger.debug("AGSdkLog", "AGLoginAutoActivity onCreate");
        // The layout and every view id are looked up by resource name at runtime through
        // CommonUtils.getResourceId.
        rootView = inflater.inflate(CommonUtils.getResourceId(
                getApplicationContext(), "layout", "ag_login_automatic"), null);
        setContentView(rootView);
        switchPassportButton = (Button) findViewById(CommonUtils
                .getResourceId(getApplicationContext(), "id",
                        "ag_btn_switch_passport"));
        countdownButton = (Button) findViewById(CommonUtils.getResourceId(
                getApplicationContext(), "id", "ag_btn_after_seconds"));
        passportNameView = (TextView) findViewById(CommonUtils.getResourceId(
                getApplicationContext(), "id", "ag_tv_passport_name"));

        subnameView = (TextView) findViewById(CommonUtils.getResourceId(
                getApplicationContext(), "id", "ag_tvSubName"));
        subnameLayout = (RelativeLayout) findViewById(CommonUtils
                .getResourceId(getApplicationContext(), "id", "ag_rl_subname"));

        findViewById(CommonUtils.getResourceId(
                getApplicationContext(), "id", "ag_user_image"));
        // The platform id is copied once here, so later changes to SdkConfig.platId do not affect
        // this screen.
        platformId = SdkConfig.platId;
        Intent intent = this.getIntent();
        // If the intent or the extra is missing, token and username stay null, and startAutoLogin
        // then reports the missing-parameters error.
        if (intent != null) {
            LoginAutoParams autoParams = (LoginAutoParams) intent
                    .getSerializableExtra("loginParams");
            if (autoParams != null) {
                token = autoParams.getToken();
                username = autoParams.getUsername();
                subname = autoParams.getSubname();
                guid = autoParams.getGuid();
                inputAccount = autoParams.getInput_account();
                Logger.debug("AGSdkLog", "自动登录界面小号id=" + guid);
                Logger.debug("AGSdkLog", "自动登录界面小号name=" + subname);
                Logger.debug("AGSdkLog", autoParams.toString());
            }
        }
        // The preferences come from SdkConfig.context, not from this activity. If no username has
        // been saved, savedUsername is the empty string.
        final SharedPreferences sharedPreferences = SdkConfig.context.getSharedPreferences(
                "queryCondition", Context.MODE_PRIVATE);
        savedUsername = sharedPreferences.getString("username", "");
        // The display name follows the same precedence as OnCallBack, so the account shown matches
        // the account passed to handleLoginResult.
        if (CommonUtils.isBlank(inputAccount)) {
            Logger.debug("AGSdkLog", "username ui==========");
            passportNameView.setText(savedUsername);
        } else {
            passportNameView.setText(inputAccount);
            Logger.debug("AGSdkLog", "inputname ui==========");
        }
        Logger.debug("AGSdkLog", "自动登录界面小号platFormID=" + platformId);
        // Only platform "1" shows the sub-account row. For example, a platId of "2" or null makes
        // the row INVISIBLE, which keeps its layout space.
        if (platformId != null) {
            if (platformId.equals("1")) {
                if (TextUtils.isEmpty(subname)) {
                    // When subname is null or empty, the view shows the literal text "null".
                    subnameView.setText("null");
                } else {
                    subnameView.setText(subname);
                }
            } else {
                subnameLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            subnameLayout.setVisibility(View.INVISIBLE);
        }

        // The timer and countdownSeconds are only initialised when no timer exists yet; onKeyDown sets timer to
        // null after cancelling, so a later call starts a fresh countdown from 3.
        if (timer == null) {
            timer = new Timer();
            countdownSeconds = 3;
        }

        // The first tick fires one second after scheduling and then repeats every second; countdownSeconds
        // starts at 3, so the countdown covers about three seconds before auto login is expected
        // to run.
        timer.schedule(new AutoLoginTickTask(this), 1000, 1000);// 每秒执行一次倒计时

        // The listener is given this activity so the switch button can act on this screen's state.
        switchPassportButton.setOnClickListener(new AutoLoginCancelListener(this));

        // The activity is registered with ActivityStack after its views and timer are set up.
        ActivityStack.add(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key stops the countdown and reports a cancel; other keys go straight to
        // the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (timer != null) {
                // Cancelling stops any further ticks of the scheduled task. Nulling the field lets
                // the null check in initView create a new Timer.
                timer.cancel();
                timer = null;
            }
            // The cancel notice is sent only when a login listener has been registered in
            // SdkConfig.
            if (SdkConfig.loginListener != null) {
                SdkConfig.loginListener.onLoginCancel();
            }
        }

        // Every key, including back, is still passed to the base class, so the default back
        // handling also runs.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 进行自动登录操作
     */
    protected final void startAutoLogin() {
        final TextView tvMessage = errorText;
        // Both values must be non-empty. TextUtils.isEmpty treats null and "" the same, so either
        // one being absent leads to the else branch.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(token)) {
            // When offline, the error is shown and the method returns before showLoading, so no
            // runnable is posted. If a dialog exists, it gets a cancel listener bound to this
            // activity.
            if (!CommonUtils.isNetworkConnected(this)) {
                tvMessage.setText(this.getResources().getString(
                        CommonUtils.getResourceId(
                                getApplicationContext(), "string", "ag_no_network"))
                );
                showErrorView(errorView);

                if (dialog != null) {
                    dialog.setOnCancelListener(new AutoLoginDialogCancelListener(this));
                }

                return;
            }
            showLoading();
            // The no-argument Handler uses the calling thread's Looper, so this must run on a
            // thread that has one, such as the main thread. The runnable runs about 2000 ms after
            // the loading view appears.
            new Handler().postDelayed(new AutoLoginRunnable(this), 2000);
        } else {
            // This error is shown without any network check, because there is nothing to send.
            tvMessage.setText(CommonUtils.getResourceId(
                    getApplicationContext(), "string",
                    "ag_loginauto_params_null"));
            showErrorView(errorView);
        }
    }
}
