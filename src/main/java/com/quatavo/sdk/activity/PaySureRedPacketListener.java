/*
 * Click handler that opens the red packet screen for a result and passes it the current order
 * data.
 */
package com.quatavo.sdk.activity;

import android.content.Intent;
import android.view.View;

import com.quatavo.sdk.bean.PayInitResultData;

final class PaySureRedPacketListener implements View.OnClickListener {
    private AGPaySureActivity activity;

    PaySureRedPacketListener(AGPaySureActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(activity.getBaseContext(), AGPayRedPacketActivity.class);
        // The key is the package name plus the bean's simple class name, the same scheme the cash
        // screen uses.
        intent.putExtra((new StringBuilder(String.valueOf(activity.getPackageName()))).append(PayInitResultData.class.getSimpleName()).toString(), activity.payInitResultData);
        // The result comes back to this activity with request code 1000.
        activity.startActivityForResult(intent, 1000);
    }
}
