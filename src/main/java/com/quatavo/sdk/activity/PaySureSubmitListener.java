/*
 * Submit handler for the payment password. It creates the password helper if there is none, checks
 * the trimmed password, and then either shows an error tip or sends the pay order request with the
 * loading dialog shown.
 */
package com.quatavo.sdk.activity;

import android.view.View;

import com.quatavo.sdk.manager.ApiRequests;
import com.quatavo.sdk.util.CommonUtils;

final class PaySureSubmitListener implements View.OnClickListener {
    private AGPaySureActivity activity;

    PaySureSubmitListener(AGPaySureActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // The helper is created on the first submit and reused for every submit after that.
        if (activity.passwordHelper == null)
            activity.passwordHelper = activity.createPasswordHelper();
        // A blank entry, including one made only of spaces, fails this first check and shows the
        // tip instead of sending anything.
        if (activity.passwordInput != null && CommonUtils.isBlank(activity.passwordInput.getText().toString().trim())) {
            activity.errorText.setText("\u5BC6\u7801\u4E0D\u80FD\u4E3A\u7A7A");
            AGPaySureActivity.showErrorTip(activity);
        } else if (activity.passwordInput != null && (activity.passwordInput.getText().toString().trim().length() < 5 || activity.passwordInput.getText().toString().trim().length() > 12)) {
            activity.errorText.setText("\u8BF7\u8F93\u51655-12\u4F4D\u652F\u4ED8\u5BC6\u7801");
            AGPaySureActivity.showErrorTip(activity);
        } else {
            // The loading message is shown only when the dialog exists and is not already showing.
            if (activity.loadingDialog != null && !activity.loadingDialog.isShowing())
                activity.loadingDialog.showMessage(" \u6B63\u5728\u786E\u8BA4\u652F\u4ED8\u7ED3\u679C...");
            // The request carries the pay token, the red packet id and the trimmed password, plus
            // an empty fourth argument, with the activity as the callback target.
            ApiRequests.payOrder(activity.payToken, activity.redPacketId, activity.passwordInput.getText().toString().trim(), "", activity);
        }
    }
}
