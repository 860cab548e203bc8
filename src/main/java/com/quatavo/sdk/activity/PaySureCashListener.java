/*
 * Click handler that opens the cash payment screen, passing the order data, pay info, displayed
 * amount, balance, pay token and red packet id as intent extras.
 */
package com.quatavo.sdk.activity;

import android.content.Intent;
import android.view.View;

import com.quatavo.sdk.bean.PayInfo;
import com.quatavo.sdk.bean.PayInitResultData;

final class PaySureCashListener implements View.OnClickListener {
    private AGPaySureActivity activity;

    PaySureCashListener(AGPaySureActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(activity.getBaseContext(), AGPayCashActivity.class);
        // Each bean's key is the package name followed by the bean's simple class name. For
        // example, package com.example gives com.examplePayInitResultData, and the receiving
        // screen has to build the same key to read it.
        intent.putExtra((new StringBuilder(String.valueOf(activity.getPackageName()))).append(PayInitResultData.class.getSimpleName()).toString(), activity.payInitResultData);
        intent.putExtra((new StringBuilder(String.valueOf(activity.getPackageName()))).append(PayInfo.class.getSimpleName()).toString(), activity.payInfo);
        intent.putExtra("tv_money_Str", activity.moneyText);
        intent.putExtra("accountBalance", activity.accountBalance);
        intent.putExtra("paytoken", activity.payToken);
        intent.putExtra("redpacketId", activity.redPacketId);
        activity.startActivity(intent);
        // cleanUp runs after the launch, but this activity is not finished here, so it stays
        // beneath the cash screen.
        activity.cleanUp();
    }
}
