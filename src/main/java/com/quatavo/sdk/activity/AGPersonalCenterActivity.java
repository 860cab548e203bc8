/*
 * Runs the SDK's personal-centre screen: it lays out the account header, avatar, advert strip and
 * a grid of feature bubbles from the shared SdkConfig.bobbleResult, then handles server replies
 * through OnCallBack. initView reads the cached config, pads the bubble map so the grid's last row
 * is full, wires the click listeners, registers the activity in ActivityStack and starts
 * PersonalCenterLoadThread. Replies are routed by ActionType: bubble refreshes write back into
 * SdkConfig.bobbleResult, while the password-manager, wallet and sub-account replies open a
 * follow-up activity or show the error or password view. SdkConfig.userOpened is set during setup
 * and cleared in onDestroy.
 */
package com.quatavo.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.quatavo.sdk.adapter.FloatBubbleAdapter;
import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.bean.BobbleResultData;
import com.quatavo.sdk.bean.BobbleResultInfo;
import com.quatavo.sdk.bean.BobbleUserInfo;
import com.quatavo.sdk.bean.FloatBubbleModule;
import com.quatavo.sdk.bean.PCWalletResultData;
import com.quatavo.sdk.bean.PCWalletResultInfo;
import com.quatavo.sdk.bean.PayUserInfoResultInfo;
import com.quatavo.sdk.manager.ActionType;
import com.quatavo.sdk.manager.AGCallBack;
import com.quatavo.sdk.manager.ApiResult;
import com.quatavo.sdk.util.ActivityStack;
import com.quatavo.sdk.util.AdImageDownloader;
import com.quatavo.sdk.util.CommonUtils;
import com.quatavo.sdk.util.Logger;
import com.quatavo.sdk.util.ResultParser;
import com.quatavo.sdk.util.UserInfoCallback;
import com.quatavo.sdk.view.AvatarDrawable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives request results through AGCallBack. Many fields are package-visible rather than
 * private, so helper listener and task classes built with this activity can reach the views, the
 * adapter and the maps.
 */
public class AGPersonalCenterActivity extends AGBasicActivity implements
        AGCallBack {
    private Button exitButton;
    private Button subAccountButton;
    private TextView usernameView;
    private TextView sonUsernameView;
    private TextView sonUnameDesView;
    private ImageView avatarView;
    private GridView gridView;
    private BobbleUserInfo userInfo;
    /**
     * Holds the float_conf list taken from SdkConfig.bobbleResult when the view is built, or null
     * when no result is cached. The refresh branch of OnCallBack reads it by index again.
     */
    private List<FloatBubbleModule> floatBubbles;
    private RelativeLayout adLayout;
    private ImageView adView;
    private ScrollView scrollView;

    /**
     * Maps grid position to bubble URL. Padding positions hold "" and have no module behind them.
     */
    Map<Integer, String> floatBubbleUrls;

    TextView expView;

    TextView pointBalanceView;

    TextView levelView;

    BobbleResultData resultData;

    FloatBubbleAdapter gridAdapter;

    /**
     * Grid position to module map that backs gridAdapter. Padding positions map to null, so the
     * adapter gets one entry for every cell, including the empty ones.
     */
    HashMap<Integer, FloatBubbleModule> floatBubbleMap;

    View pwdErrorView;

    EditText pwdInput;

    Button pwdSureButton;

    /**
     * Builds the whole screen in a set order: config-derived maps first, then the adapter, which
     * needs the finished floatBubbleMap, then views, listeners and the dialog. It ends by
     * registering the activity and starting the load thread.
     */
    @Override
    protected final void initView() {
        initWindow();
        //主布局id
        int layoutId = CommonUtils.getResourceId(getBaseContext(), "layout", "ag_prosonal_center");
        contentView = inflater.inflate(layoutId, null);
        setContentView(contentView);
        findTitleViews();
        // Null when SdkConfig.bobbleResult has not been filled, which leaves both maps empty and
        // the grid with no cells.
        floatBubbles = SdkConfig.bobbleResult != null ? SdkConfig.bobbleResult.getFloat_conf() : null;
        resultData = SdkConfig.bobbleResult;
        floatBubbleUrls = new HashMap<Integer, String>();
        floatBubbleMap = new HashMap<Integer, FloatBubbleModule>();
        if (floatBubbles != null) {
            // Keys are list positions. A null module leaves a gap at its position, but the padding
            // below still counts from the full list size.
            for (int i = 0; i < floatBubbles.size(); i++) {
                FloatBubbleModule module = floatBubbles.get(i);
                if (module != null) {
                    String url = module.getUrl();
                    floatBubbleMap.put(i, module);
                    floatBubbleUrls.put(i, url);
                }
            }
            // columnCount is only reassigned when there are bubbles. With an empty or absent list,
            // setNumColumns below uses whatever SdkConfig.columnCount already held.
            if (floatBubbles.size() > 0) {
                if (CommonUtils.isTablet(getBaseContext())) {
                    SdkConfig.columnCount = 5;
                } else {
                    SdkConfig.columnCount = 3;
                }
                // pad the last grid row with empty cells
                if (floatBubbles.size() % SdkConfig.columnCount != 0) {
                    // Adds columnCount minus the remainder cells after the last index. For
                    // example, 7 bubbles on a phone (3 columns) leave 7 % 3 = 1, so positions 7
                    // and 8 are added for 9 cells; on a tablet (5 columns) 7 % 5 = 2 adds
                    // positions 7, 8 and 9.
                    for (int i = 0; i < SdkConfig.columnCount - (floatBubbles.size() % SdkConfig.columnCount); i++) {
                        floatBubbleMap.put((floatBubbles.size() + i), null);
                        floatBubbleUrls.put(floatBubbles.size() + i, "");
                    }
                }
            }
        }

        // Null when no result is cached. The header block below then blanks the experience, points
        // and level texts.
        userInfo = SdkConfig.bobbleResult != null ? SdkConfig.bobbleResult.getUser_info() : null;
        initBubbleData();
        gridView = (GridView) contentView.findViewById(CommonUtils.getResourceId(getBaseContext(), "id", "ag_gridview"));
        gridAdapter = new FloatBubbleAdapter(getBaseContext(), floatBubbleMap);
        gridView.setAdapter(gridAdapter);
        gridView.setNumColumns(SdkConfig.columnCount);
        gridView.setHorizontalSpacing(2);
        gridView.setVerticalSpacing(2);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        exitButton = (Button) contentView.findViewById(CommonUtils.getResourceId(getBaseContext(), "id", "ag_btn_exit"));
        subAccountButton = (Button) contentView.findViewById(CommonUtils.getResourceId(getBaseContext(), "id", "ag_iv_flush_little"));


        // Visible by default. The pcManageFlag check further down may hide it again.
        subAccountButton.setVisibility(View.VISIBLE);

        usernameView = (TextView) contentView.findViewById(CommonUtils.getResourceId(getBaseContext(), "id", "ag_tv_uname"));
        sonUsernameView = (TextView) contentView.findViewById(CommonUtils.getResourceId(getBaseContext(), "id", "ag_tv_son_uname"));
        sonUnameDesView = (TextView) contentView.findViewById(CommonUtils.getResourceId(getBaseContext(), "id", "ag_tv_son_uname_des"));

        adView = (ImageView) contentView.findViewById(CommonUtils.getResourceId(getBaseContext(), "id", "ag_iv_ad"));
        // The saved login name overrides the layout's text only when it is non-empty. onResume
        // repeats this so a name saved while the screen was in the background is picked up.
        String username = getSharedPreferences("queryCondition",
                Context.MODE_PRIVATE).getString("username", "");
        if (!"".equals(username)) {
            usernameView.setText(username);
        }
        logger.debug("AGSdkLog","个人中心subname="+SdkConfig.currentUserName);
        // Shows SdkConfig.currentUserName as it stands. A name returned from the sub-account
        // screen replaces it in onActivityResult.
        sonUsernameView.setText(SdkConfig.currentUserName);
        avatarView = (ImageView) contentView.findViewById(CommonUtils.getResourceId(getBaseContext(), "id", "ag_iv_account"));
        expView = (TextView) contentView.findViewById(CommonUtils.getResourceId(getBaseContext(), "id", "ag_tv_account_exp"));
        pointBalanceView = (TextView) contentView.findViewById(CommonUtils.getResourceId(getBaseContext(), "id", "ag_tv_account_point_balance"));
        levelView = (TextView) contentView.findViewById(CommonUtils.getResourceId(getBaseContext(), "id", "ag_tv_account_level"));

        adLayout = (RelativeLayout) contentView.findViewById(CommonUtils.getResourceId(getBaseContext(), "id", "ag_rl_ad"));
        scrollView = (ScrollView) contentView.findViewById(CommonUtils.getResourceId(getBaseContext(), "id", "ag_scrollview"));
        // A blank flag keeps the default layout, with the sub-account button visible. Only "1" and "0"
        // change the visibility of the sub-account controls; any other value leaves them as they
        // are.
        if (!CommonUtils.isBlank(SdkConfig.pcManageFlag)) {
            if ("1".equals(SdkConfig.pcManageFlag)) {
                subAccountButton.setVisibility(View.VISIBLE);
                sonUnameDesView.setVisibility(View.VISIBLE);
                sonUsernameView.setVisibility(View.VISIBLE);
            } else if ("0".equals(SdkConfig.pcManageFlag)) {
                subAccountButton.setVisibility(View.GONE);
                sonUnameDesView.setVisibility(View.GONE);
                sonUsernameView.setVisibility(View.GONE);
            }
        }
        if (userInfo != null) {
            // Shown as current over maximum, for example 120 and 500 give "120/500".
            expView.setText(String.valueOf(userInfo.getUser_exp()) + "/" + userInfo.getLevel_max_exp());
            pointBalanceView.setText(userInfo.getPoint_balance());
            levelView.setText(userInfo.getUser_level());
        } else {
            expView.setText("");
            pointBalanceView.setText("");
            levelView.setText("");
        }

        // Fixes the avatar to a 75dp square, converted to pixels for this device's density.
        avatarView.setLayoutParams(new LinearLayout.LayoutParams(CommonUtils.dpToPx(getBaseContext(), 75), CommonUtils.dpToPx(getBaseContext(), 75)));
        // A custom avatar needs all three: the avatar flag, a cached file and
        // AdImageDownloader.adStatus equal to 0. Otherwise the bundled ag_head_image drawable is
        // shown.
        if (SdkConfig.hasAvatar && SdkConfig.headImageFile != null && AdImageDownloader.adStatus == 0) {
            String imageFilePath = SdkConfig.headImageFile.getAbsolutePath();
            String fileName = "";
            // Takes the last path segment as the file name. A path such as /cache/x/h_12.png gives
            // h_12.png, which must start with headFilePrefix before the file is decoded.
            String[] segments = imageFilePath.split("/");
            if (segments != null && segments.length > 0) {
                fileName = segments[segments.length - 1];
            }
            if (!CommonUtils.isBlank(fileName) && fileName.startsWith(SdkConfig.headFilePrefix)) {
                avatarView.setImageDrawable(new AvatarDrawable(BitmapFactory.decodeFile(SdkConfig.headImageFile.getAbsolutePath())));
            } else {
                avatarView.setImageResource(CommonUtils.getResourceId(getBaseContext(), "drawable", "ag_head_image"));
            }
        } else {
            avatarView.setImageResource(CommonUtils.getResourceId(getBaseContext(), "drawable", "ag_head_image"));
        }

        // Uses the same adStatus gate as the avatar. With no advert the strip is hidden and the
        // scroll view loses its bottom margin.
        if (SdkConfig.hasAdImage && SdkConfig.adImageFile != null && AdImageDownloader.adStatus == 0) {
            Bitmap adBitmap = BitmapFactory.decodeFile(SdkConfig.adImageFile.getAbsolutePath());
            adView.setScaleType(ImageView.ScaleType.FIT_XY);
            adView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    CommonUtils.dpToPx(getBaseContext(), 60)));
            adView.setImageBitmap(adBitmap);
            adLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // With the 60dp advert strip shown, the scroll view gets 60dp margins at top and
            // bottom, so its content stays clear of the strip.
            rlParams.setMargins(0, CommonUtils.dpToPx(getBaseContext(), 60), 0, CommonUtils.dpToPx(getBaseContext(), 60));
            scrollView.setLayoutParams(rlParams);
        } else {
            adLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Without an advert only the 60dp top margin remains, and the content can run to the
            // bottom edge.
            rlParams.setMargins(0, CommonUtils.dpToPx(getBaseContext(), 60), 0, 0);
            scrollView.setLayoutParams(rlParams);
        }

        // Every listener is given this activity, so its handler can reach the views and the
        // request methods declared here.
        closeButton.setOnClickListener(new PersonalCenterCloseListener(this));
        exitButton.setOnClickListener(new PersonalCenterLogoutListener(this));
        subAccountButton.setOnClickListener(new PersonalCenterSubAccountListener(this));
        adView.setOnClickListener(new PersonalCenterRechargeListener(this));
        gridView.setOnItemClickListener(new PersonalCenterItemClickListener(this));
        // initDialog runs before pwdErrorView is inflated. The password view's input and confirm
        // button are looked up once here and wired later in showPwdPrompt.
        initDialog();
        pwdErrorView = inflater.inflate(CommonUtils.getResourceId(getBaseContext(), "layout", "ag_personal_center_pwd_login"), null);
        pwdInput = (EditText) pwdErrorView.findViewById(CommonUtils.getResourceId(getBaseContext(), "id", "ag_et_pwd"));
        pwdSureButton = (Button) pwdErrorView.findViewById(CommonUtils.getResourceId(getBaseContext(), "id", "ag_btn_sure"));
        setTitleText(getResources().getString(CommonUtils.getResourceId(getBaseContext(), "string", "ag_title_tv11")));
        ActivityStack.add(this);
        // Started last, after every view, map and listener above has been set.
        new PersonalCenterLoadThread(this).start();
    }

    /**
     * The bubble data is in place: marks the personal centre as open (onDestroy clears it).
     */
    private void initBubbleData() {
        SdkConfig.userOpened = true;
    }

    /**
     * The account requests need the logged-in name and token.
     */
    boolean isAccountReady() {
        // True only when both SdkConfig.username and SdkConfig.token are non-blank.
        return !CommonUtils.isBlank(SdkConfig.username) && !CommonUtils.isBlank(SdkConfig.token);
    }

    /**
     * Shows the fixed "account information empty, log in again" text in the shared error view.
     */
    void showAccountTip() {
        errorText.setText("账号信息为空，请重新登录");
        showErrorView(errorView);
    }

    /**
     * Used for errno 2001, 2002 and 2003. The dialog cannot be dismissed by an outside touch while
     * the password view shows. The focus and click listeners are set again on every call, and each
     * call replaces the previous listener.
     */
    private void showPwdPrompt() {
        dialog.setCanceledOnTouchOutside(false);
        showErrorView(pwdErrorView);
        pwdInput.setOnFocusChangeListener(new PwdFocusListener(this));
        pwdSureButton.setOnClickListener(new PwdClickListener(this));
    }

    /**
     * Handles every request this activity made, keyed by actionType. An open loadingDialog is
     * closed first, so each reply ends the spinner whatever its branch.
     */
    @Override
    public void OnCallBack(ActionType actionType, ApiResult apiResult) {
        logger.debug("AGSdkLog", "个人中心接口调式");
        logger.info("AGSdkLog", apiResult.message, Logger.lineTag(
                AGPersonalCenterActivity.class.getSimpleName()));
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        switch (actionType) {
            case ACTION_FLOAT_BOBBLE:
                logger.debug("AGSdkLog", "刷新线程name：" + Thread.currentThread().getName() + "线程id：" + Thread.currentThread().getId());
                // A blank message on a bubble refresh is ignored with no feedback. Code -1 shows a
                // timeout toast, and only code 1 is parsed.
                if (apiResult == null || CommonUtils.isBlank(apiResult.message) || "".equals(apiResult.message)) {
                } else if (apiResult.code == -1) {
                    Toast.makeText(getBaseContext(), "网络连接超时", Toast.LENGTH_LONG).show();
                } else if (apiResult.code == 1) {
                    BobbleResultInfo info = ResultParser.getInstance().parseBobbleResult(apiResult.message);
                    if (info != null && "0".equals(info.getErrno())) {
                        if (info != null && info.getData() != null && info.getData().getUser_info() != null) {
                            final BobbleUserInfo newUserInfo = info.getData().getUser_info();
                            // The header views are updated through runOnUiThread, so the update is
                            // posted to the UI thread whatever thread delivers this callback.
                            runOnUiThread(new UserInfoUpdateTask(AGPersonalCenterActivity.this, newUserInfo));
                            // Writes experience, maximum experience, points and avatar back into
                            // the shared cached result so later screens see fresh values. The
                            // level is not copied here.
                            if (SdkConfig.bobbleResult != null && SdkConfig.bobbleResult.getUser_info() != null) {
                                SdkConfig.bobbleResult.getUser_info().setUser_exp(newUserInfo.getUser_exp());
                                SdkConfig.bobbleResult.getUser_info().setLevel_max_exp(newUserInfo.getLevel_max_exp());
                                SdkConfig.bobbleResult.getUser_info().setPoint_balance(newUserInfo.getPoint_balance());
                                SdkConfig.bobbleResult.getUser_info().setAvatar(newUserInfo.getAvatar());
                            }

                        }
                        if (info != null && info.getData() != null && info.getData().getFloat_conf() != null && SdkConfig.bobbleResult != null && SdkConfig.bobbleResult.getFloat_conf() != null) {
                            for (int i = 0; i < info.getData().getFloat_conf().size(); i++) {
                                for (int j = 0; j < SdkConfig.bobbleResult.getFloat_conf().size(); j++) {
                                    // Matches bubbles by module name. An unread value of "1" is
                                    // carried over to the cached entry, and nothing here resets a
                                    // cached "1" back.
                                    if (info.getData().getFloat_conf().get(i).getModule().equals(SdkConfig.bobbleResult.getFloat_conf().get(j).getModule()) && "1".equals(info.getData().getFloat_conf().get(i).getUnread())) {
                                        SdkConfig.bobbleResult.getFloat_conf().get(j).setUnread("1");
                                    }
                                }
                            }
                            gridAdapter.notifyDataSetChanged();
                            // Rebuilds the map entries for indexes 0 to size-1 of the cached list
                            // from floatBubbles, keeping the padding cells past the end, then
                            // refreshes the grid again.
                            if (SdkConfig.bobbleResult != null && SdkConfig.bobbleResult.getFloat_conf() != null) {
                                for (int i = 0; i < SdkConfig.bobbleResult.getFloat_conf().size(); i++) {
                                    FloatBubbleModule module = floatBubbles.get(i);
                                    if (module != null) {
                                        floatBubbleMap.put(i, module);
                                    }
                                }
                                gridAdapter.notifyDataSetChanged();
                            }
                        }
                        // 若有广告数据，则更新
                        if (info != null && info.getData() != null && info.getData().getAd() != null
                                && SdkConfig.bobbleResult != null) {
                            // Replaces the cached advert and hands the whole result to
                            // UserInfoCallback.cacheBobbleImages.
                            SdkConfig.bobbleResult.setAd(info.getData().getAd());
                            new UserInfoCallback().cacheBobbleImages(SdkConfig.bobbleResult);
                        }

                    }
                }
                break;
            case ACTION_LOGIN:
                // Reads the saved name through SdkConfig.context rather than this activity, then
                // passes it to the shared login handler with this screen's dialog and error views.
                String username = SdkConfig.context.getSharedPreferences("queryCondition",
                        Context.MODE_PRIVATE).getString("username", "");
                if (!TextUtils.isEmpty(apiResult.message)) {
                    CommonUtils.handleLoginResult(apiResult.message, AGPersonalCenterActivity.this, dialog, 1,
                            errorText, errorView, username);
                }
                break;
            case ACTION_PC_PWD_MANAGER:
                // Code -1 shows the timeout string. A blank body, an unparsable reply or missing
                // data shows "no data" (没有数据). errno 0 with data opens the password manager
                // screen.
                if (apiResult.code == -1) {
                    errorText.setText(CommonUtils.getResourceId(getApplicationContext(), "string", "ag_link_network_timeout"));
                    showErrorView(errorView);
                } else {
                    if (apiResult == null || CommonUtils.isBlank(apiResult.message)) {
                        errorText.setText("没有数据");
                        showErrorView(errorView);
                    } else {
                        PayUserInfoResultInfo payInfo = ResultParser.getInstance().parsePayUserInfoResult(apiResult.message);
                        if (payInfo != null) {
                            if ("0".equals(payInfo.getErrno())) {
                                if (payInfo.getData() != null) {
                                    logger.debug("AGSdkLog", "密保手机调式");
                                    logger.info("AGSdkLog", payInfo.getData().toString(), Logger.lineTag(
                                            AGPersonalCenterActivity.class.getSimpleName()));
                                    Intent intent = new Intent(getBaseContext(), AGPersonalCenterPwdManagerActivity.class);
                                    // The parsed data is passed whole under the key
                                    // "PayUserInfoResultData".
                                    intent.putExtra("PayUserInfoResultData", payInfo.getData());
                                    startActivity(intent);
                                } else {
                                    errorText.setText("没有数据");
                                    showErrorView(errorView);
                                }
                            } else if ("2001".equals(payInfo.getErrno())) {
                                showPwdPrompt();
                            } else if ("2002".equals(payInfo.getErrno())) {
                                showPwdPrompt();
                            } else if ("2003".equals(payInfo.getErrno())) {
                                showPwdPrompt();
                            } else {
                                // For any other errno the server's errmsg is shown, and an outside
                                // touch is allowed to dismiss the dialog again.
                                dialog.setCanceledOnTouchOutside(true);
                                errorText.setText(payInfo.getErrmsg());
                                showErrorView(errorView);
                            }
                        } else {
                            errorText.setText("没有数据");
                            showErrorView(errorView);
                        }
                    }
                }
                break;
            // Uses the same order of checks as the password-manager branch, but opens the wallet
            // screen.
            case ACTION_PC_WALLET:
                if (apiResult.code == -1) {
                    errorText.setText(CommonUtils.getResourceId(getApplicationContext(), "string", "ag_link_network_timeout"));
                    showErrorView(errorView);
                } else {
                    if (apiResult == null || CommonUtils.isBlank(apiResult.message)) {
                        errorText.setText("没有数据");
                        showErrorView(errorView);
                    } else {
                        PCWalletResultInfo walletInfo = ResultParser.getInstance().parsePCWalletResult(apiResult.message);
                        if (walletInfo != null) {
                            if ("0".equals(walletInfo.getErrno())) {
                                PCWalletResultData walletData = walletInfo.getData();
                                if (walletData != null) {
                                    Intent walletIntent = new Intent(getBaseContext(), AGPersonalCenterWalletActivity.class);
                                    // The extra key is the package name followed by
                                    // "PCWalletResultData", so the reading side must build the
                                    // same key from its own package name.
                                    walletIntent.putExtra(getPackageName() + PCWalletResultData.class.getSimpleName(), walletData);
                                    startActivity(walletIntent);
                                } else {
                                    errorText.setText("没有数据");
                                    showErrorView(errorView);
                                }
                            } else if ("2001".equals(walletInfo.getErrno())) {
                                showPwdPrompt();
                            } else if ("2002".equals(walletInfo.getErrno())) {
                                showPwdPrompt();
                            } else if ("2003".equals(walletInfo.getErrno())) {
                                showPwdPrompt();
                            } else {
                                dialog.setCanceledOnTouchOutside(true);
                                errorText.setText(walletInfo.getErrmsg());
                                showErrorView(errorView);
                            }
                        } else {
                            errorText.setText("没有数据");
                            showErrorView(errorView);
                        }
                    }
                }
                break;
            // On success the sub-user list is stored globally in SdkConfig.subUserList and is not
            // put in the intent, so the opened screen must read it from there.
            case ACTION_PC_SUBINFO:
                if (apiResult.code == -1) {
                    errorText.setText(CommonUtils.getResourceId(getApplicationContext(), "string", "ag_link_network_timeout"));
                    showErrorView(errorView);
                } else {
                    if (apiResult == null || CommonUtils.isBlank(apiResult.message)) {
                        errorText.setText("没有数据");
                        showErrorView(errorView);
                    } else {
                        BobbleResultInfo bobbleInfo = ResultParser.getInstance().parseBobbleResult(apiResult.message);
                        if (bobbleInfo != null) {
                            if ("0".equals(bobbleInfo.getErrno())) {
                                if (bobbleInfo.getData() != null) {
                                    if (bobbleInfo.getData().getSub_user_list() != null) {
                                        SdkConfig.subUserList = bobbleInfo.getData().getSub_user_list();
                                        Intent intent = new Intent(this, AGPersonalCenterBrushLittleActivity.class);
                                        // Request code 0 ties this launch to onActivityResult
                                        // below, which applies the chosen sub-account name.
                                        startActivityForResult(intent, 0);
                                    } else {
                                        errorText.setText("没有数据");
                                        showErrorView(errorView);
                                    }
                                } else {
                                    errorText.setText("没有数据");
                                    showErrorView(errorView);
                                }

                            } else if ("2001".equals(bobbleInfo.getErrno())) {
                                showPwdPrompt();
                            } else if ("2002".equals(bobbleInfo.getErrno())) {
                                showPwdPrompt();
                            } else if ("2003".equals(bobbleInfo.getErrno())) {
                                showPwdPrompt();
                            } else {
                                dialog.setCanceledOnTouchOutside(true);
                                errorText.setText(bobbleInfo.getErrmsg());
                                showErrorView(errorView);
                            }
                        } else {
                            errorText.setText("没有数据");
                            showErrorView(errorView);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned name is only applied when the result is RESULT_CANCELED and carries data.
        if (resultCode == RESULT_CANCELED && data != null) {
            Bundle bundle = data.getExtras();
            // Reads the "sonUname" extra and shows it as the current sub-account name. A missing
            // key sets the text to null.
            String sonUsername = bundle.getString("sonUname");
            sonUsernameView.setText(sonUsername);


        }
    }

    @Override
    protected void onDestroy() {
        // Clears the flag set by initBubbleData, marking the personal centre as closed again.
        SdkConfig.userOpened = false;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On Back, PersonalCenterBubbleTask is posted to run 500 ms later through a Handler on
            // the calling thread's looper. The key event still goes to the default handling
            // straight away.
            new Handler().postDelayed(new PersonalCenterBubbleTask(
                    AGPersonalCenterActivity.this), 500);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // Reloads the saved login name each time the screen returns. An empty value leaves the
        // current text unchanged.
        String username = getSharedPreferences("queryCondition",
                Context.MODE_PRIVATE).getString("username", "");
        if (!"".equals(username)) {
            usernameView.setText(username);
        }
        super.onResume();
    }

}
