/*
 * Recharge click handler that sets the shared recharge-from-center flag, then opens the wallet
 * recharge screen with an ad URL and a charge flag of 2.
 */
package com.quatavo.sdk.activity;

import android.content.Intent;
import android.view.View;

import com.quatavo.sdk.config.SdkConfig;

final class PersonalCenterRechargeListener implements View.OnClickListener {
    private AGPersonalCenterActivity activity;

    PersonalCenterRechargeListener(AGPersonalCenterActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        SdkConfig.rechargeFromCenter = true;
        Intent intent = new Intent(activity.getBaseContext(), AGPersonalCenterWalletRechargeActivity.class);
        // The ad URL stays empty unless both the result data and its ad exist; in that case it is
        // the ad's URL as returned.
        String s = "";
        if (activity.resultData != null)
            if (activity.resultData.getAd() != null)
                s = activity.resultData.getAd().getUrl();
            else
                s = "";
        intent.putExtra("ad_url", s);
        // charge_flag is sent as the string "2", not as an int, so the receiving screen must read
        // it as a string.
        intent.putExtra("charge_flag", "2");
        activity.startActivity(intent);
    }
}
