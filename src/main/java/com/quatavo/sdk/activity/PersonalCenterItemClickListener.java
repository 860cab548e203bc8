/*
 * Grid click handler for the personal center. It finds the bubble module stored for the tapped
 * position and sets unread to "0" on both the module and the shared config entry. The tap is then
 * routed by the module's name or module id. Password and pocket entries need a ready account and
 * run a delayed task after two seconds; any other entry opens the message web screen when its URL
 * is not empty.
 */
package com.quatavo.sdk.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.quatavo.sdk.bean.FloatBubbleModule;
import com.quatavo.sdk.config.SdkConfig;

final class PersonalCenterItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    AGPersonalCenterActivity activity;

    PersonalCenterItemClickListener(AGPersonalCenterActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The map keys are grid positions. The loop looks for the key equal to the tapped position
        // i, and the break after the first match means at most one module is handled.
        for (Integer integer : activity.floatBubbleMap.keySet()) {
            FloatBubbleModule floatbubblemodule = activity.floatBubbleMap.get(integer);
            if (integer.intValue() != i)
                continue;
            if (floatbubblemodule != null) {
                // The shared config list is indexed by the same position. Example: tapping
                // position 3 also clears unread on float_conf entry 3.
                if (SdkConfig.bobbleResult != null && SdkConfig.bobbleResult.getFloat_conf() != null && SdkConfig.bobbleResult.getFloat_conf().get(i) != null)
                    SdkConfig.bobbleResult.getFloat_conf().get(i).setUnread("0");
                floatbubblemodule.setUnread("0");
                // The adapter is notified so the grid redraws with the cleared unread value.
                activity.gridAdapter.notifyDataSetChanged();
                // The password branch is taken if either the first escaped name or the module id
                // password matches, so a module with id password goes there whatever its name is.
                if (!"\u5BC6\u7801".equals(floatbubblemodule != null ? floatbubblemodule.getName() : "")
                        && !"password".equals(floatbubblemodule != null ? floatbubblemodule.getModule() : "")) {
                    // Same rule for the wallet branch: the second escaped name or the module id
                    // pocket.
                    if (!"\u94B1\u5305".equals(floatbubblemodule != null ? floatbubblemodule.getName() : "")
                            && !"pocket".equals(floatbubblemodule != null ? floatbubblemodule.getModule() : "")) {
                        // A position whose stored URL is empty leaves the tap with no navigation.
                        if (!"".equals(activity.floatBubbleUrls.get(integer))) {
                            Intent intent = new Intent(activity.getBaseContext(), AGPersonalCenterMsgActivity.class);
                            intent.putExtra("title", floatbubblemodule != null ? floatbubblemodule.getName() : "");
                            intent.putExtra("webview_url", activity.floatBubbleUrls.get(integer));
                            activity.startActivity(intent);
                        }
                    } else if (!activity.isAccountReady()) {
                        activity.showAccountTip();
                    } else {
                        // The loading dialog is shown only if it is not already showing; the
                        // wallet task runs two seconds later.
                        if (activity.loadingDialog != null && !activity.loadingDialog.isShowing())
                            activity.loadingDialog.show();
                        (new Handler()).postDelayed(new PersonalCenterWalletTask(this), 2000L);
                    }
                } else if (!activity.isAccountReady()) {
                    activity.showAccountTip();
                } else {
                    // Same pattern as the wallet branch, but it posts the password task.
                    if (activity.loadingDialog != null && !activity.loadingDialog.isShowing())
                        activity.loadingDialog.show();
                    (new Handler()).postDelayed(new PersonalCenterPasswordTask(this), 2000L);
                }
            }
            // The loop stops after the matching key, whether or not a module was stored for it.
            break;
        }
    }
}
