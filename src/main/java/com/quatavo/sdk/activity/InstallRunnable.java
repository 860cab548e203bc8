/*
 * Builds a VIEW intent for the downloaded APK and starts the system installer from the UI thread.
 */
package com.quatavo.sdk.activity;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands the APK to the system installer (request 1001) on the main thread.
 */
final class InstallRunnable implements Runnable {
    private AGInitAndUpdateActivity activity;
    private File file;

    InstallRunnable(AGInitAndUpdateActivity activity, File apk) {
        this.activity = activity;
        file = apk;
    }

    public final void run() {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package-archive MIME type is what makes the package installer accept the intent.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // Posted to the UI thread so this runnable can be run from any thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // The installer's result comes back to the activity's onActivityResult under
                // request code 1001.
                activity.startActivityForResult(intent, 1001);
            }
        });
    }
}
