/*
 * Holds the SDK's shared configuration and runtime state as public static fields that any class
 * reads and writes directly. Nothing here is synchronized, so reads from background threads see
 * whatever the last writer stored. The groups follow the comments: fixed settings, values set
 * during initialisation, the current login, floating ball and user center flags, cached image
 * files, and the floating button's window objects.
 */
package com.quatavo.sdk.config;

import android.content.Context;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quatavo.sdk.bean.BobbleResultData;
import com.quatavo.sdk.bean.BobbleSubUserList;
import com.quatavo.sdk.interfaces.InitCallBack;
import com.quatavo.sdk.interfaces.LoginCallBack;
import com.quatavo.sdk.interfaces.PayCallBack;

import java.io.File;
import java.util.List;

/**
 * SDK的全局配置与运行状态
 */
public final class SdkConfig {
    // 设置与常量
    public static String sdkVersion = "1.0.0";
    public static String versionName = "V1.0.0";
    public static String signSecret = "quatavo_sdk_sign";
    /** GAMESCREEN 取值: "0" 横屏 */
    public static String landscapeOrientation = "0";
    /**
     * The verification code resend countdown, in seconds.
     */
    public static int verifyCodeCountdownSeconds = 60;
    public static boolean webViewGoBackEnabled = true;
    /**
     * The number of columns used when laying items out in a grid.
     */
    public static int columnCount = 3;
    /**
     * A file name prefix for avatar images.
     */
    public static String headFilePrefix = "head_";

    // 初始化
    public static Context context;
    public static String appKey;
    public static String gameScreen;
    public static String platId;
    public static String channelId;
    public static String pcManageFlag;
    public static String apkMd5;
    public static String rkey;
    public static boolean sdkInitStarted;
    public static boolean syncRequest;
    public static boolean needSign;
    public static InitCallBack initCallBack;
    public static LoginCallBack loginListener;
    public static PayCallBack payCallback;

    // 登录信息
    public static String username = "";
    public static String guid;
    public static String token = "";
    public static String tokenKey;
    public static String lastLogin;
    public static String thisLogin;
    /**
     * AccountDbHelper stores plat_id from platId on every insert and update, so platId should be
     * set before accounts are saved.
     */
    public static String passportId;
    public static String currentUserName;
    public static String selectedUserName;
    public static String telBindedStatus;
    public static String userName;
    public static String userTel;
    public static String userGuid;
    public static String extraInfo;
    public static String subUserState;
    public static List<BobbleSubUserList> subUserList;

    // 小球与个人中心
    public static BobbleResultData bobbleResult;
    public static String unreadFlag;
    public static boolean userOpened;
    /**
     * These timestamps are longs and default to 0 until they are first set.
     */
    public static long lastRequestTime;
    public static long bubbleStartTime;
    public static long bubbleClickTime;
    public static boolean bubbleQuickOpen;
    public static boolean floatConfigRequested;
    public static boolean logoutFromCenter;
    public static boolean rechargeFromCenter;
    public static boolean wapPayClosed;
    public static boolean inWebPage;
    public static boolean backKeyPressed;
    public static boolean imageSaving;

    // 图片缓存
    public static File adImageFile;
    public static File headImageFile;
    public static boolean hasAdImage;
    public static boolean hasAvatar;
    public static boolean scanAfterDownload;

    // 悬浮按钮
    public static WindowManager windowManager;
    public static WindowManager.LayoutParams floatParams;
    public static LinearLayout floatView;
    public static Button floatButton;
    /**
     * The floating button's last position in window coordinates, 0,0 by default.
     */
    public static int floatX;
    public static int floatY;
}
