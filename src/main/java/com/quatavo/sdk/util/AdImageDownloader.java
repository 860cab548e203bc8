/*
 * Downloads an image from a URL to a local path and, once the request succeeds, hands the file to
 * shared SdkConfig state according to which URL it came from. getInstance supplies one shared
 * object. download starts the asynchronous xUtils request and returns at once, and the callback
 * later sets adStatus and adFile. A URL equal to the ad image of SdkConfig.bobbleResult becomes
 * SdkConfig.adImageFile. One equal to the user avatar becomes headImageFile, and its path is
 * stored in the queryCondition preferences.
 */
package com.quatavo.sdk.util;

import com.quatavo.sdk.config.SdkConfig;
import com.lidroid.xutils.HttpUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * 广告下载管理类
 */
public final class AdImageDownloader {
    /**
     * Stays -1 until a download callback runs, then is 0 after a success or 1 after a failure; it
     * is shared by every download, so it reflects whichever finished last.
     */
    public static int adStatus = -1;
    private static AdImageDownloader instance = null;
    File adFile = null;

    private AdImageDownloader() {
    }

    public synchronized static AdImageDownloader getInstance() {
        if (null == instance) {
            instance = new AdImageDownloader();
        }
        return instance;
    }

    /**
     * Starts downloading url to path and returns that file; it is complete once onSuccess has run.
     */
    public File download(final String url, final String path) {
        HttpUtils http = new HttpUtils();
        http.configTimeout(30*1000);
        http.download(url, path, true, false, new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                adStatus = 0;
                adFile = responseInfo.result;
                // Both checks run independently, so if the ad image and the avatar use the same
                // URL the one file fills both slots.
                if (SdkConfig.bobbleResult != null && SdkConfig.bobbleResult.getAd() != null && url.equals(SdkConfig.bobbleResult.getAd().getImg())) {
                    SdkConfig.adImageFile = adFile;
                }
                if (SdkConfig.bobbleResult != null && SdkConfig.bobbleResult.getUser_info() != null && url.equals(SdkConfig.bobbleResult.getUser_info().getAvatar())) {
                    SdkConfig.headImageFile = adFile;
                    SharedPreferences sharedPreferences = SdkConfig.context.getSharedPreferences("queryCondition", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("avatar_img", adFile.getAbsolutePath());
                    editor.commit();
                }
                // One-shot flag, cleared before broadcasting, so only the next successful download
                // is passed to the media scanner.
                if (SdkConfig.scanAfterDownload) {
                    SdkConfig.scanAfterDownload = false;
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scanIntent.setData(Uri.fromFile(adFile));
                    SdkConfig.context.sendBroadcast(scanIntent);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                System.out.println("ad download exception:" + error);
                adStatus = 1;
            }
        });
        return new File(path);
    }
}
