/*
 * Runs the first step of a payment and routes its result. initView checks the PayInfo from the
 * launching intent and the network, shows the loading dialog, then posts a PlaceOrderTask after a
 * delay. Results come back through OnCallBack, which dismisses the loading dialog. A successful
 * pay-init opens AGPaySureActivity with the parsed data and the PayInfo, then finishes; any other
 * outcome fills errorText and shows the error or retry view. Login results pass through the same
 * callback and decide whether the bubble is shown.
 */
package com.quatavo.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.bean.PayInfo;
import com.quatavo.sdk.bean.PayInitResultData;
import com.quatavo.sdk.bean.PayInitResultInfo;
import com.quatavo.sdk.manager.ActionType;
import com.quatavo.sdk.manager.AGCallBack;
import com.quatavo.sdk.manager.AnGuoManager;
import com.quatavo.sdk.manager.ApiResult;
import com.quatavo.sdk.util.CommonUtils;
import com.quatavo.sdk.util.ResultParser;

/**
 * Implements AGCallBack so this activity can be handed as the receiver of action results, which
 * arrive in OnCallBack.
 */
public class AGPayActivity extends AGBasicActivity implements
        AGCallBack {
    /**
     * Read from the "payInfo" intent extra in initView; if null, no order is placed and an error
     * is shown.
     */
    PayInfo payInfo;
    /**
     * Inflated once in initView, so bindRetryButton is only usable after initView has run.
     */
    View retryView;
    Button retryButton;

    /**
     * Outside taps cannot dismiss the dialog here, so the retry view stays until the user acts on
     * it.
     */
    private void bindRetryButton() {
        dialog.setCanceledOnTouchOutside(false);
        showErrorView(retryView);
        retryButton.setOnClickListener(new RetryClickListener(this));
    }

    private void showNetworkError() {
        errorText.setText(CommonUtils.getResourceId(this, "string", "ag_no_network"));
        showErrorView(errorView);
    }

    @Override
    public void OnCallBack(ActionType actionType, ApiResult apiResult) {
        // Every callback path ends in a new screen or an error view, so the loading dialog is
        // closed first, whatever the action.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Checked before the action type, so a -1 code shows the timeout message for both pay-init
        // and login.
        if (apiResult.code == -1) { // 连接超时

            errorText.setText(CommonUtils.getResourceId(
                    getApplicationContext(), "string", "ag_link_network_timeout"));
            showErrorView(errorView);
        } else {
            switch (actionType) {
                case ACTION_PAYINIT:

                    // A blank response body, an unparseable one (null from the parser) and a
                    // success with no data all end in the same fixed message.
                    if (apiResult != null &&
                            !CommonUtils
                                    .isBlank(apiResult.message)) {
                        PayInitResultInfo initResultInfo =
                                ResultParser.getInstance()
                                        .parsePayInitResult(
                                                apiResult.message);
                        if (initResultInfo != null) {
                            // Only errno "0" counts as success; the constant is the receiver of
                            // equals, so a null errno matches no code and reaches the final else.
                            if ("0".equals(initResultInfo.getErrno())) {
                                if (initResultInfo.getData() != null) {
                                    PayInitResultData initResultData =
                                            initResultInfo
                                                    .getData();
                                    Intent intent =
                                            new Intent(
                                                    getBaseContext(),
                                                    AGPaySureActivity.class);
                                    // Extra keys are the package name followed by the class's
                                    // simple name; the receiving activity must build the key the
                                    // same way.
                                    intent.putExtra(getPackageName()
                                            + PayInitResultData.class
                                            .getSimpleName(),
                                            initResultData);
                                    intent.putExtra(
                                            getPackageName()
                                            + PayInfo.class
                                            .getSimpleName(),
                                            payInfo);
                                    // Started in a new task, then this activity finishes so it is
                                    // not left under the confirm screen.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    errorText.setText("没有数据");
                                    showErrorView(errorView);
                                }
                            } else if ("2001".equals(initResultInfo
                                    .getErrno())) {
                                // "2001", "2002" and "2003" all lead to the same retry view.
                                bindRetryButton();
                            } else if ("2002".equals(initResultInfo
                                    .getErrno())) {
                                bindRetryButton();
                            } else if ("2003".equals(initResultInfo
                                    .getErrno())) {
                                bindRetryButton();
                            } else {
                                // Any other errno shows the server's own errmsg and, unlike the
                                // retry case, lets an outside tap cancel the dialog.
                                dialog.setCanceledOnTouchOutside(true);
                                errorText.setText(initResultInfo
                                        .getErrmsg());
                                showErrorView(errorView);
                            }
                        } else {
                            errorText.setText("没有数据");
                            showErrorView(errorView);
                        }
                    } else {
                        errorText.setText("没有数据");
                        showErrorView(errorView);
                    }
                    break;

                case ACTION_LOGIN: {
                    // Reads the saved username from the "queryCondition" preferences through the
                    // global SdkConfig.context; "" when none is stored.
                    String loginAccountName =
                            SdkConfig.context
                                    .getSharedPreferences("queryCondition",
                                            Context.MODE_PRIVATE)
                                    .getString("username",
                                            "");
                    // An empty login response shows nothing and leaves the bubble state as it was.
                    if (!TextUtils.isEmpty(apiResult.message)) {
                        boolean isLogin =
                                CommonUtils
                                        .handleLoginResult(apiResult.message,
                                                this, dialog, 1,
                                                errorText, errorView,
                                                loginAccountName);
                        // The bubble is shown only when handleLoginResult reports a successful
                        // login.
                        AnGuoManager.Instance().isShowBobble(this, isLogin);
                    }

                }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected final void initView() {
        // The bubble is hidden while the payment screen is up.
        AnGuoManager.Instance().isShowBobble(this, false);
        initWindow();
        // Inflated now but shown only when bindRetryButton runs.
        retryView = inflater.inflate(CommonUtils.getResourceId(this, "layout", "ag_pay_retry"), null);
        retryButton = (Button) retryView.findViewById(CommonUtils.getResourceId(this, "id", "ag_btn_retry"));
        payInfo = getIntent().getParcelableExtra("payInfo");
        if (payInfo != null) {
            if (dialog != null) {
                // Attached only when a dialog exists; otherwise cancelling has no custom handling.
                dialog.setOnCancelListener(new CancelListener(this));
            }

            // trim() runs before the empty check, so a whitespace-only server value is rejected, as
            // is a null one.
            if (payInfo.getGameUserServer() == null || TextUtils.isEmpty(payInfo.getGameUserServer()
                    .trim())) { // service问题
                errorText.setText("GameUserServer值不能为空");
                showErrorView(errorView);
            } else { // 进入支付流程
                // When offline, no task is posted and the loading dialog is never shown.
                if (!CommonUtils.isNetworkConnected(this)) {
                    showNetworkError();
                } else {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    // The order task runs 2000 ms later on the Looper of the thread calling
                    // initView; the loading dialog shown above stays until OnCallBack dismisses
                    // it.
                    new Handler().postDelayed(
                            new PlaceOrderTask(this), 2000);
                }
            }
        } else {
            errorText.setText("PayInfo未初始化");
            showErrorView(errorView);
        }
    }
}
