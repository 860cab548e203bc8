/*
 * Requests and applies float bubble data. checkNetwork either shows a no-network dialog or, five
 * seconds later through DelayedStarter and SdkInitThread, triggers the request whose reply arrives
 * in OnCallBack. A successful reply is merged into the shared SdkConfig.bobbleResult, which it
 * never replaces. cacheBobbleImages then makes sure the ad image and avatar exist under the
 * storage path, starting downloads for missing ones. State lives in SdkConfig statics and in
 * AdImageDownloader.adStatus.
 */
package com.quatavo.sdk.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quatavo.sdk.bean.BobbleResultData;
import com.quatavo.sdk.bean.BobbleResultInfo;
import com.quatavo.sdk.bean.FloatBubbleModule;
import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.manager.AGCallBack;
import com.quatavo.sdk.manager.ActionType;
import com.quatavo.sdk.manager.ApiResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles the float-bubble response: on errno 0 and when the bubble is not open, merges unread
 * counts, user info and ad into SdkConfig.bobbleResult and refreshes cached images.
 */
public final class UserInfoCallback implements AGCallBack { //小球信息请求回调

    @Override
    public void OnCallBack(ActionType action, ApiResult result) { //返回回调结果
        Logger.getInstance(); //debug信息
        Logger.debug("AGSdkLog", "登录成功后，请求小球信息接口");

        Logger.getInstance(); //info信息
        Logger.getInstance();
        Logger.info("AGSdkLog", result.message, Logger.lineTag("GetConfUtil"));

        // Only ACTION_FLOAT_BOBBLE is handled; for any other action the result is only logged.
        switch (action) {
            case ACTION_FLOAT_BOBBLE: //小球信息更新接口

                // A code of -1 or an empty body is dropped before parsing.
                if (result.code != -1 && !TextUtils.isEmpty(result.message)) {

                    BobbleResultInfo info = ResultParser.getInstance().parseBobbleResult(result.message);

                    if (info != null && info.getErrno() != null && !TextUtils.isEmpty(info.getErrno())) {

                        // Only errno 0 is acted on; any other value passes through with no effect.
                        switch (Integer.valueOf(info.getErrno())) {
                            case 0: //获取小球信息接口成功

                                // While userOpened is true, the reply is ignored and the cache
                                // keeps its current values.
                                if (!SdkConfig.userOpened) { //未打开小球

                                    Logger.getInstance();
                                    Logger.debug("AGSdkLog", "USER_IS_OPEN=" + SdkConfig.userOpened);

                                    Logger.getInstance();
                                    Logger.debug("AGSdkLog", "成功后小球信息处理");

                                    //更新缓存小球
                                    if (info.getData() != null) { //如果服务器返回的数据不空

                                        //更新游戏小球配置
                                        if (info.getData().getFloat_conf() != null && info.getData().getFloat_conf().size() > 0) {
                                            // With no cached modules, mergeFloatBubbles returns
                                            // null and the cache is left as it is.
                                            List<FloatBubbleModule> floatBubbleModules =
                                                    mergeFloatBubbles(SdkConfig.bobbleResult != null ?
                                                            SdkConfig.bobbleResult.getFloat_conf() : null, info.getData().getFloat_conf());
                                            // A non-null result means bobbleResult was non-null
                                            // when its list was read, so this call does not hit a
                                            // null cache.
                                            if (floatBubbleModules != null) {
                                                SdkConfig.bobbleResult.setFloat_conf(floatBubbleModules);
                                            }
                                        }

                                        //更新用户信息缓存
                                        if (info.getData().getUser_info() != null && SdkConfig.bobbleResult != null) {
                                            // User info and ad are stored only into an existing
                                            // bobbleResult; when there is no cached object, this
                                            // data from the reply is dropped.
                                            SdkConfig.bobbleResult.setUser_info(info.getData().getUser_info());
                                        }

                                        //更新广告接口 图片、文字
                                        if (info.getData().getAd() != null && SdkConfig.bobbleResult != null) {
                                            // The image step below works on the cached object, not
                                            // on the reply, and does nothing when that object is
                                            // null.
                                            SdkConfig.bobbleResult.setAd(info.getData().getAd());
                                        }
                                        //图片下载
                                        cacheBobbleImages(SdkConfig.bobbleResult);

                                    }
                                } else { //如果小球开启
                                    Logger.getInstance();
                                    Logger.debug("AGSdkLog", "USER_IS_OPEN=" + SdkConfig.userOpened);
                                    Logger.getInstance();
                                    Logger.debug("AGSdkLog", "成功后小球信息不作处理");
                                }
                        }
                    }
                }
                break;
        }

    }

    /**
     * Rebuilt on each call from the storage path plus a fixed subdirectory that ends in a slash,
     * so callers append file names directly.
     */
    private static String buildImagePath() { //解析返回图片的缓存地址

        String baseImagePath;

        baseImagePath = CommonUtils.getStoragePath(SdkConfig.context);
        baseImagePath = baseImagePath + "/AnGuo/Image/";

        return baseImagePath;
    }

    /**
     * Copies unread from src to dist only where the module at the same index has the same name;
     * dist modules past the end of src keep theirs. Returns the dist objects in their original
     * order, or null when dist is null.
     */
    private static List<FloatBubbleModule> mergeFloatBubbles(List<FloatBubbleModule> dist,
                                                            List<FloatBubbleModule> src) {

        if (dist == null) {
            return null;
        }
        // A new list that holds the same objects; dist entries are changed in place, so the cached
        // modules already carry the new unread values before the list is stored.
        List<FloatBubbleModule> floatBubbleModules = new ArrayList<FloatBubbleModule>();

        for (int i = 0; i < dist.size(); i++) {

            final String distName = dist.get(i).getModule();

            // Runs exactly once, with x equal to i, so modules match only by position. With dist
            // A,B,C and src A,X: A takes src's unread, B keeps its own because the names differ,
            // and C keeps its own because src has no third entry.
            for (int x = i; x <= i; x++) {

                if (x < src.size() && distName.equals(src.get(x).getModule())) {

                    dist.get(i).setUnread(src.get(x).getUnread());

                }

            }

            floatBubbleModules.add(dist.get(i));
        }

        return floatBubbleModules;
    }

    /**
     * Must be called on a thread with a Looper, because new Handler() binds to the calling
     * thread's looper, and DelayedStarter later runs there after 5000 ms.
     */
    public static void checkNetwork(Context context,TextView tips,View dialogView,AlertDialog dialog) { //打开小球时的网络监测

        if (!CommonUtils.isNetworkConnected(context)) { //无网络

            tips.setText(context.getResources().getString(CommonUtils.getResourceId(
                    context, "string", "ag_no_network")));
            new DialogPresenter(dialog, context).showCentered(dialogView, false);

        } else { //有网路

            //记录上次网络请求时间
            SdkConfig.lastRequestTime = System.currentTimeMillis();

            //延迟5s后请求小球信息
            new Handler().postDelayed(new DelayedStarter(), 5000);
        }

    }

    //保存小球图片
    public synchronized void cacheBobbleImages(BobbleResultData bobbleResultData) {

        if (bobbleResultData != null) {

            // Cleanup runs before the existence checks, so a file it removes is downloaded again
            // instead of being referenced; the argument passed is 60*60*24*15 = 1,296,000.
            CommonUtils.cleanCacheDir(buildImagePath(), 60 * 60 * 24 * 15);

            //更新广告接口图片缓存
            if (bobbleResultData.getAd() == null ||
                    CommonUtils.isBlank(bobbleResultData.getAd().getImg())) {

                SdkConfig.hasAdImage = false;
            } else {

                SdkConfig.hasAdImage = true;
                final String imgLink = bobbleResultData.getAd().getImg();
                // The file name is the MD5 of the image URL, so a changed URL gets a new file and
                // the same URL reuses the old one.
                String path = buildImagePath() + Md5Hasher.getInstance().md5(imgLink);

                if (!CommonUtils.fileExists(path)) {
                    AdImageDownloader.getInstance().download(imgLink, path);
                } else {
                    // An image already on disk is used at once and adStatus is set to 0; a missing
                    // image is left to AdImageDownloader.
                    SdkConfig.adImageFile = new File(path);
                    AdImageDownloader.adStatus = 0;
                }
            }

            //更新头像缓存
            if (bobbleResultData.getUser_info() == null ||
                    CommonUtils.isBlank(bobbleResultData.getUser_info().getAvatar())) {

                SdkConfig.hasAvatar = false;
            } else {

                SdkConfig.hasAvatar = true;
                final String imgId = bobbleResultData.getUser_info().getAvatar();
                // Avatars carry headFilePrefix so they do not collide with ad images of the same
                // hash.
                String path = buildImagePath() + SdkConfig.headFilePrefix + Md5Hasher.getInstance().md5(imgId);

                if (!CommonUtils.fileExists(path)) {
                    AdImageDownloader.getInstance().download(imgId, path);
                } else {
                    // The avatar branch sets the same adStatus flag as the ad branch.
                    SdkConfig.headImageFile = new File(path);
                    AdImageDownloader.adStatus = 0;
                    Logger.getInstance();
                    Logger.debug("AGSdkLog",AdImageDownloader.adStatus +"");
                }
            }
        }

    }
}
