/*
 * Close click handler that cancels the message dialog at once and finishes the activity 500 ms
 * later through a posted task.
 */
package com.quatavo.sdk.activity;

import android.os.Handler;
import android.view.View;

final class MessageDialogCloseListener implements View.OnClickListener {
    /**
     * Package-visible so the posted close task can reach the activity.
     */
    AGMessageActivity activity;

    MessageDialogCloseListener(AGMessageActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.dialog.cancel();
        (new Handler()).postDelayed(new MessageCloseTask(this), 500L);
    }
}
