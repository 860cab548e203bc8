/*
 * Tracks the update APK download: it opens the progress dialog on start, moves the bar while
 * loading, installs the file on success, and on failure closes the dialog and posts a delayed
 * retry.
 */
package com.quatavo.sdk.activity;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * Download of the update APK: the progress dialog follows it and the file goes to the installer.
 */
final class DownloadCallback extends RequestCallBack<File> {
    private AGInitAndUpdateActivity activity;
    /**
     * The target path given when the download was queued; onSuccess installs this path, not the
     * response body.
     */
    private String filePath;

    DownloadCallback(AGInitAndUpdateActivity activity, String path) {
        this.activity = activity;
        filePath = path;
    }

    public final void onStart() {
        activity.showUpdateProgress();
    }

    public final void onLoading(long total, long current, boolean isUploading) {
        // A total of zero or less (length unknown) leaves the bar unchanged and also avoids
        // division by zero.
        if (total > 0) {
            // Multiplied in long before the cast; for example 512 of 2048 bytes gives 51200 / 2048
            // = 25 percent.
            activity.updateProgressBar.setProgress((int) (current * 100 / total));
        }
    }

    public final void onSuccess(ResponseInfo<File> responseInfo) {
        activity.installApk(new File(filePath));
    }

    public final void onFailure(HttpException error, String msg) {
        // The dialog may not exist if the failure came before onStart.
        if (activity.updateProgressDialog != null) {
            activity.updateProgressDialog.cancel();
        }
        Toast.makeText(activity, "下载失败，请重试", Toast.LENGTH_SHORT).show();
        // This Handler binds to the looper of the calling thread and runs RetryInstallRunnable
        // 2000 ms later.
        new android.os.Handler().postDelayed(new RetryInstallRunnable(activity), 2 * 1000);
    }
}
