package com.quatavo.sdk.activity;

import android.content.DialogInterface;

import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.manager.ActionType;
import com.quatavo.sdk.manager.ApiRequests;

/**
 * Confirms the switch: logs in with the session token as the selected sub-account; the answer
 * comes back as ACTION_PC_WALLET_LOGIN.
 */
final class SwitchConfirmListener implements DialogInterface.OnClickListener {
    private AGPersonalCenterBrushLittleActivity activity;

    SwitchConfirmListener(AGPersonalCenterBrushLittleActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // selectedIndex indexes subUserList, so it must match the shown rows' order and lie within
        // that list.
        ApiRequests.loginWithToken(SdkConfig.username, SdkConfig.token,
                SdkConfig.subUserList.get(activity.selectedIndex).getSub_guid(), ActionType.ACTION_PC_WALLET_LOGIN, activity);
    }
}
