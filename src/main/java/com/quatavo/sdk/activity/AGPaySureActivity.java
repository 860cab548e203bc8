/*
 * Confirms a payment in steps. initView fills the amount, subject, balance and pay token from the
 * intent and wires each button to a listener class that is given this activity. A PAYUSERINFO
 * reply swaps the confirm button for the password panel. A PAYMAKEDEAL reply ends the screen
 * either way: it opens the bill detail on success, or toasts and calls the game's failure callback
 * otherwise. Timeouts show a retry panel, and retryPay replays whichever step is showing. Back and
 * the title buttons show an exit prompt instead of closing.
 */
package com.quatavo.sdk.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quatavo.sdk.bean.PayInfo;
import com.quatavo.sdk.bean.PayInitResultData;
import com.quatavo.sdk.bean.PayInitResultDataCoupons;
import com.quatavo.sdk.bean.PayResultDataOrder;
import com.quatavo.sdk.bean.PayResultInfo;
import com.quatavo.sdk.bean.PayUserInfoResultInfo;
import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.manager.AGCallBack;
import com.quatavo.sdk.manager.ActionType;
import com.quatavo.sdk.manager.ApiResult;
import com.quatavo.sdk.util.CommonUtils;
import com.quatavo.sdk.util.KeyboardHelper;
import com.quatavo.sdk.util.ResultParser;

/**
 * 确认支付：显示订单与余额，确认后输入支付密码并支付；支付成功进入账单详情，未支付则告知游戏失败
 */
public class AGPaySureActivity extends AGBasicActivity implements AGCallBack {
    /**
     * Package-private members such as these can be reached by the listener classes in this
     * package.
     */
    PayInitResultData payInitResultData;
    PayInfo payInfo;
    String moneyText;
    String accountBalance;
    String payToken;
    /**
     * Empty until a red packet is picked, then the picked coupon's id.
     */
    String redPacketId = "";
    Button confirmButton;
    EditText passwordInput;
    /**
     * Null until set outside initView. dispatchTouchEvent skips keyboard handling while it is
     * null.
     */
    KeyboardHelper passwordHelper;
    /**
     * The exit prompt; sure and cancel get their own listeners.
     */
    AlertDialog exitDialog;
    private TextView balanceView, redPacketView;
    private View passwordLayout, submitButton, retryView;

    @Override
    protected final void initView() {
        initWindow();
        rootView = inflater.inflate(CommonUtils.getResourceId(this, "layout", "ag_pay_sure"), null);
        setContentView(rootView);
        findTitleViews();
        setTitleText(getResources().getString(CommonUtils.getResourceId(this, "string", "ag_pay_sure_title")));
        payInitResultData = (PayInitResultData) getIntent().getSerializableExtra(
                getPackageName() + PayInitResultData.class.getSimpleName());
        payInfo = getIntent().getParcelableExtra(getPackageName() + PayInfo.class.getSimpleName());
        if (payInfo != null) {
            // The fee as text. It stays null without a PayInfo, and then the amount view gets
            // null.
            moneyText = String.valueOf(payInfo.getFee());
            ((TextView) findView("ag_tv_pay_subject")).setText(payInfo.getSubject());
        }
        if (payInitResultData != null) {
            payToken = payInitResultData.getPaytoken();
            accountBalance = payInitResultData.getBalance();
        }
        ((TextView) findView("ag_tv_pay_money")).setText(moneyText);
        balanceView = (TextView) findView("ag_tv_pay_balance");
        balanceView.setText(accountBalance);
        redPacketView = (TextView) findView("ag_tv_pay_red_packet");
        findView("ag_btn_pay_red_packet").setOnClickListener(new PaySureRedPacketListener(this));
        findView("ag_btn_pay_cash").setOnClickListener(new PaySureCashListener(this));
        confirmButton = (Button) findView("ag_btn_pay_confirm");
        confirmButton.setOnClickListener(new PaySureConfirmListener(this));
        passwordLayout = findView("ag_ll_pay_password");
        passwordInput = (EditText) findView("ag_et_pay_password");
        passwordInput.setOnFocusChangeListener(new PaySurePasswordFocusListener(this));
        submitButton = findView("ag_btn_pay_submit");
        submitButton.setOnClickListener(new PaySureSubmitListener(this));

        // The exit panel's sure button is given the cancel listener and its cancel button the
        // dismiss listener.
        View exitView = inflater.inflate(CommonUtils.getResourceId(this, "layout", "ag_pay_sure_exit"), null);
        exitView.findViewById(CommonUtils.getResourceId(this, "id", "ag_btn_exit_sure"))
                .setOnClickListener(new PaySureCancelListener(this));
        exitView.findViewById(CommonUtils.getResourceId(this, "id", "ag_btn_exit_cancel"))
                .setOnClickListener(new PaySureDismissListener(this));
        exitDialog = new AlertDialog.Builder(this).setView(exitView).create();
        // Shown on a timeout in place of the plain tip. Its text is set by resource id through
        // setText(int).
        retryView = inflater.inflate(CommonUtils.getResourceId(this, "layout", "ag_pay_retry"), null);
        ((TextView) retryView.findViewById(CommonUtils.getResourceId(this, "id", "ag_tv_retry")))
                .setText(CommonUtils.getResourceId(this, "string", "ag_link_network_timeout"));
        retryView.findViewById(CommonUtils.getResourceId(this, "id", "ag_btn_retry"))
                .setOnClickListener(new PaySureRetryListener(this));
    }

    private View findView(String id) {
        return rootView.findViewById(CommonUtils.getResourceId(this, "id", id));
    }

    static void showErrorTip(AGPaySureActivity activity) {
        activity.showErrorView(activity.errorView);
    }

    KeyboardHelper createPasswordHelper() {
        return KeyboardHelper.getInstance(this);
    }

    /** Repeats the step the user is at: the password submit once it shows, else the confirm. */
    void retryPay() {
        // Closes the retry panel first, then replays a click. OnCallBack makes the password panel
        // visible after a user-info reply, so a timeout during submit replays submit, and an
        // earlier timeout replays confirm.
        dialog.dismiss();
        if (passwordLayout.getVisibility() == View.VISIBLE) {
            submitButton.performClick();
        } else {
            confirmButton.performClick();
        }
    }

    /**
     * Closes all three overlays. It runs before finish in OnCallBack.
     */
    void cleanUp() {
        dismissLoading();
        dialog.dismiss();
        exitDialog.dismiss();
    }

    /** Leaving through the title bar asks first. */
    @Override
    protected void finishPage() {
        // Does not finish; leaving depends on the exit prompt's buttons.
        exitDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishPage();
            // Returning true consumes the back key, so Activity's default finish does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only on ACTION_DOWN, so a tap hides the keyboard once. The event is still dispatched to
        // the views either way.
        if (passwordHelper != null && event.getAction() == MotionEvent.ACTION_DOWN
                && passwordHelper.isTouchOutsideEditText(event)) {
            passwordHelper.hideKeyboard();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the red packet pick. A cancelled pick keeps the previous coupon and label.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            PayInitResultDataCoupons coupon = (PayInitResultDataCoupons) data.getSerializableExtra(
                    getPackageName() + PayInitResultDataCoupons.class.getSimpleName());
            redPacketId = coupon.getCouponId();
            // For example, a coupon named A with fee 5 shows "A 5元".
            redPacketView.setText(coupon.getCouponName() + " " + coupon.getFee() + "元");
        }
    }

    @Override
    public void OnCallBack(ActionType actionType, ApiResult apiResult) {
        dismissLoading();
        // Re-enabled on every reply, timeouts included.
        confirmButton.setClickable(true);
        if (apiResult.code == -1) { // 连接超时
            // The retry panel, not the plain tip, so the same step can be sent again.
            showErrorView(retryView);
            return;
        }
        switch (actionType) {
            case ACTION_PAYUSERINFO: {
                PayUserInfoResultInfo userInfo = ResultParser.getInstance().parsePayUserInfoResult(apiResult.message);
                if (userInfo != null && "0".equals(userInfo.getErrno()) && userInfo.getData() != null) {
                    // The balance is refreshed from the server. The confirm button is hidden and
                    // the password step shown, which retryPay checks later.
                    accountBalance = userInfo.getData().getBalance();
                    balanceView.setText(accountBalance);
                    confirmButton.setVisibility(View.GONE);
                    passwordLayout.setVisibility(View.VISIBLE);
                    passwordInput.requestFocus();
                } else {
                    errorText.setText(userInfo != null ? userInfo.getErrmsg() : "没有数据");
                    showErrorTip(this);
                }
                break;
            }
            case ACTION_PAYMAKEDEAL: {
                // Paid: errno "0" with the order; anything else is unpaid and ends the payment.
                PayResultInfo payResult = ResultParser.getInstance().parsePayResult(apiResult.message);
                if (payResult != null && "0".equals(payResult.getErrno()) && payResult.getData() != null
                        && payResult.getData().getOrder() != null) {
                    Intent intent = new Intent(getBaseContext(), AGPayBillDetailActivity.class);
                    intent.putExtra(getPackageName() + PayResultDataOrder.class.getSimpleName(),
                            payResult.getData().getOrder());
                    startActivity(intent);
                } else {
                    String message = payResult != null ? payResult.getErrmsg() : "没有数据";
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    // The callback is optional. Here it is called only when the payment did not go
                    // through.
                    if (SdkConfig.payCallback != null)
                        SdkConfig.payCallback.onFail(message);
                }
                // Both outcomes end this screen: the dialogs close, the activity finishes, and
                // PaySureBubbleTask runs 500 ms later.
                cleanUp();
                finish();
                new Handler().postDelayed(new PaySureBubbleTask(this), 500);
                break;
            }
            default:
                break;
        }
    }
}
