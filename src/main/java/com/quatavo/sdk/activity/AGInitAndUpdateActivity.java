/*
 * Runs the SDK startup screen. It shows a loading dialog, then two seconds later the handler gets
 * message 1, and the version-check result later comes back through OnCallBack. A successful result
 * copies switches into SdkConfig, then either shows a full-screen web announcement or goes to
 * handleVersion, which opens an optional or forced update card. The update path looks up the APK
 * under external storage and, by MD5, installs it, resumes its download, or deletes it and
 * retries. Paths that end init without an update call postResult, which posts message 2 to the
 * handler, and onDestroy tears down every dialog.
 */
package com.quatavo.sdk.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quatavo.sdk.bean.CheckVersion;
import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.manager.AGCallBack;
import com.quatavo.sdk.manager.ActionType;
import com.quatavo.sdk.manager.ApiResult;
import com.quatavo.sdk.util.CommonUtils;
import com.quatavo.sdk.util.ResultParser;
import com.quatavo.sdk.view.LoadingDialog;
import com.lidroid.xutils.HttpUtils;

import java.io.File;

/**
 * Acts as the AGCallBack that receives API results; each helper listener and runnable is given
 * this activity as its first argument.
 */
public class AGInitAndUpdateActivity extends AGBasicActivity implements
        AGCallBack {
    /**
     * Receives message 1, sent two seconds after initView, and message 2, which carries
     * postResult's code in arg1 and text in obj.
     */
    private Handler handler = new InitHandler(this);
    /**
     * Shared by both dialogs: it is reassigned each time the announcement or update card layout is
     * inflated, so it points at the close icon of whichever was built last.
     */
    private ImageView closeButton;
    AlertDialog updateCardDialog;
    private RelativeLayout updateCardLayout;
    private Button updateButton;
    private TextView explainText;
    AlertDialog announcementDialog;

    WebView announcementWebView;// 公告
    ProgressBar updateProgressBar;

    /**
     * An 8-pixel-high bar that is added as a child of the announcement WebView rather than to the
     * dialog layout.
     */
    ProgressBar webProgressBar;// 公告内progressbar
    /**
     * Built by showUpdateProgress; installApk and onDestroy are the only places that close it.
     */
    AlertDialog updateProgressDialog;

    /**
     * Created once in initView and nulled in onDestroy, so the methods that use it check for null
     * first.
     */
    private LoadingDialog loadingDialog;

    /**
     * 显示更新界面
     * 
     * @param url
     *            下载链接
     * @param strExplain
     *            更新说明
     */
    private void showUpdateDialog(final String url, String strExplain) {
        // Builds a card that cannot be cancelled, so it can only be left through the update
        // button, bound here to the URL, or the close icon, which callers wire after this returns.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 自定义布局
        updateCardLayout = (RelativeLayout) LayoutInflater.from(this).inflate(
                CommonUtils.getResourceId(getApplicationContext(), "layout",
                        "ag_card_dialog"), null);
        updateButton = (Button) updateCardLayout.findViewById(CommonUtils
                .getResourceId(getApplicationContext(), "id", "ag_btn_update"));
        closeButton = (ImageView) updateCardLayout.findViewById(CommonUtils
                .getResourceId(getApplicationContext(), "id", "ag_iv_cancle"));
        explainText = (TextView) updateCardLayout.findViewById(CommonUtils
                .getResourceId(getApplicationContext(), "id",
                        "ag_tv_explain"));
        explainText.setMovementMethod(new ScrollingMovementMethod());
        explainText.setText(strExplain);

        updateCardDialog = builder.create();
        updateCardDialog.setCanceledOnTouchOutside(false);
        updateCardDialog.setCancelable(false);
        updateCardDialog.show();
        // The content is set only after show(), because an AlertDialog builds its default content
        // when first shown and would replace a layout set earlier.
        updateCardDialog.getWindow().setContentView(updateCardLayout);

        updateButton.setOnClickListener(new UpdateClickListener(this, url));
    }

    /**
     * 下载更新
     * 
     * @param url
     *            下载链接
     * @param filePath
     *            文件保存地址
     */
    private void downloadApk(String url, final String filePath) {

        // 本地保存的MD5值
        final SharedPreferences sp = getSharedPreferences("MD5", MODE_PRIVATE);
        // Empty when no MD5 was ever stored, which differs from any non-empty server MD5 and so
        // forces a clean download.
        final String savedMd5 = sp.getString("apk_md5", "");

        // The download resumes from whatever bytes are already at filePath, so a file left over
        // from a different MD5 is deleted first. For example, saved "A" and server "B" deletes the
        // file and stores "B", while saved "B" keeps the partial file.
        HttpUtils httpUtils = new HttpUtils();
        // 设置超时时间
        httpUtils.configTimeout(30 * 1000);
        // 设置缓存时间
        httpUtils.configCurrentHttpCacheExpiry(30 * 1000);

        // 如果本地保存的MD5与最新接口返回的不相同
        if (!savedMd5.equals(SdkConfig.apkMd5)) {
            // 删除本地的旧文件
            deleteLocalApk(filePath);
            // 保存最新的MD5值
            SharedPreferences.Editor editor = getSharedPreferences("MD5",
                    MODE_PRIVATE).edit();
            // Stored before the download starts, so if this run is interrupted, checkLocalApk
            // later sees a matching MD5 and resumes this partial file instead of deleting it.
            editor.putString("apk_md5", SdkConfig.apkMd5);
            editor.commit();
        }

        // 开启断点续传
        httpUtils.download(url, filePath, true, new DownloadCallback(this,
                filePath));
    }

    /**
     * 删除本地安装包
     */
    protected static void deleteLocalApk(String localApkPath) {
        CommonUtils.deleteFile(new File(localApkPath));
    }

    @Override
    public void OnCallBack(ActionType actionType, ApiResult result) {

        // Loading is dismissed first for every action type, although only ACTION_CHECKEVERSION is
        // handled.
        dismissLoading();

        switch (actionType) {
        case ACTION_CHECKEVERSION:// 走完升级代理的流程
            // Code -1 marks a failed request. The error view shows the timeout text, and
            // cancelling the loading dialog is bound to the same text; no result is posted on this
            // path.
            if (result.code == -1) {
                errorText.setText(CommonUtils.getResourceId(getApplicationContext(),
                        "string", "ag_link_network_timeout"));
                showErrorView(errorView);
                bindCancelListener(getString(CommonUtils.getResourceId(
                        getApplicationContext(), "string",
                        "ag_link_network_timeout")));
            } else {

                logger.debug("AGSdkLog", "初始化接口");
                logger.info("AGSdkLog", result.message, logger.lineTag("AGInitAndUpdateActivity"));

                CheckVersion checkversion;

                checkversion = ResultParser.getInstance().parseCheckVersion(
                        result.message);

                // A null parse, missing data, or an errno other than "0" all end init through
                // postResult(0, "onSuccess"), as if no update were needed.
                if ((null != checkversion
                        && null != checkversion.getData() && checkversion
                        .getErrno().equals("0"))) {
                    //初始化接口，sub_user_switch参数
                    if (null != checkversion.getData().getSub_user_switch()) {
                        // Each switch is copied into SdkConfig only when the response carries it,
                        // so the previous value stays when the field is omitted.
                        SdkConfig.pcManageFlag = checkversion.getData().getSub_user_switch();
                        logger.debug("AGSdkLog", "初始化接口sub_user_switch="+SdkConfig.pcManageFlag);
                    }
                    if (null != checkversion.getData().getChannel_name()) {
                        SdkConfig.channelId = checkversion.getData().getChannel_name();
                    }
                    if (null != checkversion.getData().getAnnouncement()) {// 公告不为空，弹出

                        // An announcement with a null or empty URL goes on to handleVersion as if
                        // there were none.
                        if (null != checkversion.getData().getAnnouncement()
                                .getUrl()
                                && !TextUtils.isEmpty(checkversion.getData()
                                        .getAnnouncement().getUrl())) {

                            String announcementUrl = checkversion.getData()
                                    .getAnnouncement().getUrl();

                            AlertDialog.Builder announcementBuilder = new AlertDialog.Builder(
                                    this, CommonUtils.getResourceId(
                                            getApplicationContext(), "style",
                                            "ag_init_dialog"));
                            LayoutInflater inflater = LayoutInflater.from(this);
                            final RelativeLayout announcementLayout = (RelativeLayout) inflater
                                    .inflate(CommonUtils.getResourceId(
                                            getApplicationContext(), "layout",
                                            "ag_card_announcement"), null);
                            // closeButton now points at the announcement's close icon, and its
                            // listener is given the parsed checkversion.
                            closeButton = (ImageView) announcementLayout
                                    .findViewById(CommonUtils
                                            .getResourceId(
                                                    getApplicationContext(),
                                                    "id", "ag_iv_cancle"));
                            announcementWebView = (WebView) announcementLayout
                                    .findViewById(CommonUtils.getResourceId(
                                            getApplicationContext(), "id",
                                            "ag_init_webview"));
                            // A full-width horizontal bar 8 pixels high, drawn with the SDK's own
                            // progress drawable.
                            webProgressBar = new ProgressBar(
                                    getApplicationContext(), null,
                                    android.R.attr.progressBarStyleHorizontal);
                            webProgressBar.setLayoutParams(new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, 8));
                            webProgressBar.setProgressDrawable(getResources()
                                    .getDrawable(CommonUtils.getResourceId(
                                                    getApplicationContext(),
                                                    "drawable",
                                                    "ag_progress_bar_states")));

                            announcementWebView.addView(webProgressBar);

                            closeButton
                                    .setOnClickListener(new AnnouncementCloseListener(
                                            this, checkversion));

                            // Automatic image loading is on only from API 19; below that it is
                            // turned off.
                            if (Build.VERSION.SDK_INT >= 19) {
                                announcementWebView.getSettings()
                                        .setLoadsImagesAutomatically(true);
                            } else {
                                announcementWebView.getSettings()
                                        .setLoadsImagesAutomatically(false);
                            }
                            // From API 11 the WebView draws in a software layer.
                            if (Build.VERSION.SDK_INT >= 11) {
                                announcementWebView.setLayerType(
                                        View.LAYER_TYPE_SOFTWARE, null);
                            }

                            announcementWebView.getSettings()
                                    .setJavaScriptEnabled(true);
                            // The cache is cleared and disabled, so each launch fetches the
                            // announcement from the network.
                            announcementWebView.clearCache(true);

                            announcementWebView.getSettings().setCacheMode(
                                    WebSettings.LOAD_NO_CACHE);// 不使用缓存

                            announcementWebView.requestFocus();

                            announcementWebView.loadUrl(announcementUrl);

                            announcementWebView
                                    .setWebChromeClient(new AnnouncementChromeClient(
                                            this));

                            announcementWebView
                                    .setWebViewClient(new AnnouncementWebViewClient(
                                            this,inflater));
                            // Back presses and outside touches are ignored, so the close icon is
                            // the only way out of the announcement.
                            announcementDialog = announcementBuilder.create();
                            announcementDialog.setCancelable(false);
                            announcementDialog.setCanceledOnTouchOutside(false);
                            announcementDialog.show();

                            // The attributes are applied after show(), once the window is set up;
                            // width and height MATCH_PARENT make the announcement fill the screen.
                            WindowManager.LayoutParams params = announcementDialog.getWindow()
                                    .getAttributes();
                            params.width = WindowManager.LayoutParams.MATCH_PARENT;
                            params.height = WindowManager.LayoutParams.MATCH_PARENT;
                            announcementDialog.getWindow().setAttributes(params);
                            announcementDialog.getWindow().setContentView(
                                    announcementLayout, params);
                        } else {
                            handleVersion(checkversion);
                        }
                    } else {
                        handleVersion(checkversion);
                    }

                } else {
                    postResult(0, "onSuccess");

                }

            }
            break;
        default:
            break;
        }

    }

    @Override
    protected final void initView() {

        // The no-title feature has to be requested before setContentView, because Android rejects
        // it afterwards.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initDialog();
        setContentView(CommonUtils.getResourceId(getApplicationContext(),
                "layout", "ag_init_update"));

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // The PLATFORM meta-data value is read into SdkConfig.platId on every startup.
        SdkConfig.platId = CommonUtils.getMetaData(
                    getApplicationContext(), "PLATFORM");
        
        if (null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.showMessage(CommonUtils.getResourceId(
                    getApplicationContext(), "string",
                    "ag_progress_obtain_data"));
        }

        // Sets the loading dialog's top margin: 250 in landscape; in portrait, 150 only for a
        // display reporting exactly 854 wide and 480 high, otherwise 200.
        if (SdkConfig.gameScreen.equals(SdkConfig.landscapeOrientation)) {
            loadingDialog.setTopMargin(250);
        } else {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            if (screenHeight == 480 && screenWidth == 854) {
                loadingDialog.setTopMargin(150);
            } else {
                loadingDialog.setTopMargin(200);
            }
        }

        // Message 1 is delayed two seconds, which keeps the loading dialog on screen at least that
        // long.
        Message checkMessage = Message.obtain();
        checkMessage.what = 1;

        handler.sendMessageDelayed(checkMessage, 2 * 1000);

    }

    public final void postResult(int code, String msg) {

        // Goes through the handler instead of acting directly, so the result is handled after the
        // current callback returns. For example, postResult(0, "onSuccess") yields what 2, arg1 0,
        // obj "onSuccess".
        Message message = Message.obtain();
        message.what = 2;
        message.arg1 = code;
        message.obj = msg;

        handler.sendMessage(message);

    }

    /**
     * 版本更新，更新弹窗
     * 
     * @param checkversion
     *            初始化接口返回的数据
     */
    public final void handleVersion(CheckVersion checkversion) {
        // When updateinfo is absent there is no update, and init finishes at once.
        if (null != checkversion.getData().getUpdateinfo()) {

            logger.debug("AGSdkLog", "md5值："
                    + checkversion.getData().getUpdateinfo().getFile_md5());

            // The saved "apk_md5" stays that of the local file until downloadApk starts a new one.
            SdkConfig.apkMd5 = checkversion.getData().getUpdateinfo().getFile_md5();

            dismissLoading();

            final String url = checkversion.getData().getUpdateinfo().getUrl();
            // 更新说明
            final String msg = checkversion.getData().getUpdateinfo()
                    .getMessage();

            // is_force "0" marks an optional update; any other value is treated as forced.
            if (checkversion.getData().getUpdateinfo().getIs_force()
                    .equals("0")) {
                // showUpdateDialog has to run first, because it reassigns closeButton to the
                // update card's icon that is wired below.
                showUpdateDialog(url, msg);
                // An optional update can be closed, and init goes on.
                closeButton.setVisibility(View.VISIBLE);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateCardDialog.dismiss();
                        postResult(0, "onSuccess");
                    }
                });
            } else {
                // A forced update also shows the close icon, but closing runs ForceExitListener
                // instead of continuing init.
                showUpdateDialog(url, msg);
                closeButton.setVisibility(View.VISIBLE);
                closeButton.setOnClickListener(new ForceExitListener(this));
            }

        } else {
            postResult(0, "onSuccess");
        }
    }

    /**
     * 关闭下载进度弹窗，在子线程中处理安装
     * 
     * @param file
     *            安装文件
     */
    protected final void installApk(final File file) {

        // The download progress dialog is closed before installing, and InstallRunnable then runs
        // on a new thread with this activity and the file.
        if (updateProgressDialog != null) {
            if (updateProgressDialog.isShowing()) {
                updateProgressDialog.cancel();
            }
        }
        new Thread(new InstallRunnable(this, file)).start();

    }

    /**
     * 为等待弹窗绑定取消监听
     * 
     * @param stringTip
     */
    public final void bindCancelListener(String stringTip) {

        // Nothing is bound once onDestroy has released the loading dialog.
        if (null != loadingDialog) {

            loadingDialog.setOnCancelListener(new InitCancelListener(this, stringTip));
        }
    }

    /**
     * Folder under the external storage root where update APKs are kept.
     */
    private final static String APK_PATH = "/AnGuo/";

    /**
     * 检查本地是否存在安装包，存在且校验通过则安装，否则下载
     * 
     * @param url
     *            下载链接
     */
    protected final void checkLocalApk(String url) {
        // The file name is the URL's last path segment, so a URL ending in /dl/game.apk gives
        // <storage>/AnGuo/game.apk; a URL with no slash uses the whole string, since lastIndexOf
        // returns -1.
        String localPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + APK_PATH
                + url.substring(url.lastIndexOf("/") + 1, url.length());

        File apkPath = new File(localPath);
        boolean exist = false;

        // Without mounted storage the update is skipped, a toast is shown, and init is reported as
        // successful.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {// 判断SD卡是否挂载
            if (apkPath.exists()) {// 存在
                exist = true;
            }
        } else {

            Toast.makeText(this,
                    "没有SD卡，请确认手机上有SD卡",
                    Toast.LENGTH_LONG).show();
            postResult(0, "onSuccess");
            return;
        }

        if (exist) {

            // 本地保存的MD5值
            final SharedPreferences sp = getSharedPreferences("MD5",
                    MODE_PRIVATE);
            // 先校验本地apk的MD5，不一致时再比较本地保存的MD5
            if (CommonUtils.checkFileMd5(localPath, SdkConfig.apkMd5)) {
                // The local file matches the server MD5, so it is complete and is installed at
                // once.
                Toast.makeText(this, "文件已下载，请安装",
                        Toast.LENGTH_SHORT).show();
                installApk(apkPath);
            } else if (sp.getString("apk_md5", "").equals(SdkConfig.apkMd5)) {
                // The file does not match, but the stored MD5 equals the server's, so it is a
                // partial download of this same version and downloadApk resumes it.
                downloadApk(url, localPath);
            } else {
                Toast.makeText(this, "文件有误,安装失败...",
                        Toast.LENGTH_SHORT).show();
                // Otherwise the file belongs to another version or is damaged, so it is deleted
                // and RetryInstallRunnable runs two seconds later on a Handler bound to the
                // current thread's looper.
                deleteLocalApk(localPath);

                new Handler().postDelayed(new RetryInstallRunnable(this),
                        2 * 1000);
            }

        } else {
            // apk不存在，直接下载
            downloadApk(url, localPath);
        }
    }

    // 请求码1001被取消时，继续返回初始化结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001 && resultCode == RESULT_CANCELED) {
            postResult(0, "onSuccess");
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and each dialog is cancelled and nulled before super.onDestroy,
        // so none stays attached to the finished activity.
        if (null != announcementWebView) {
            announcementWebView.destroy();
        }

        if (null != loadingDialog) {
            loadingDialog.cancel();
            loadingDialog = null;
        }

        if (null != updateCardDialog) {
            updateCardDialog.cancel();
            updateCardDialog = null;
        }

        if (null != announcementDialog) {
            announcementDialog.cancel();
            announcementDialog = null;
        }

        if (null != updateProgressDialog) {
            updateProgressDialog.cancel();
            updateProgressDialog = null;
        }

        super.onDestroy();
    }

    public final void dismissLoading() {
        // Does nothing when the dialog is null or already hidden, so OnCallBack and handleVersion
        // can both call it in the same flow.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismissLoading();
        }
    }

    /**
     * 显示apk下载进度
     */
    protected final void showUpdateProgress() {
        AlertDialog.Builder updateBuilder = new AlertDialog.Builder(this);
        // 自定义布局
        RelativeLayout progressLayout = (RelativeLayout) LayoutInflater.from(
                this).inflate(CommonUtils.getResourceId(getApplicationContext(),
                "layout", "ag_dialog_update_progress"), null);
        // The bar is kept in the updateProgressBar field after the dialog is built.
        updateProgressBar = (ProgressBar) progressLayout
                .findViewById(CommonUtils.getResourceId(this, "id",
                        "ag_rl_progress"));

        // The dialog ignores back presses and outside touches, so it stays until installApk or
        // onDestroy cancels it.
        updateProgressDialog = updateBuilder.create();
        updateProgressDialog.setCanceledOnTouchOutside(false);
        updateProgressDialog.setCancelable(false);

        updateProgressDialog.show();
        updateProgressDialog.getWindow().setContentView(progressLayout);

    }

}
