/*
 * Shared base for the SDK's screens. onCreate prepares the inflater and the loading dialog, then
 * hands off to the subclass's initView. Each subclass shown calls initWindow before setContentView
 * and findTitleViews after it. The tip dialog, its text panel and the title-bar views sit in
 * protected fields that subclasses fill once and reuse. finishPage is the one exit that back and
 * close route through, so a subclass can override it.
 */
package com.quatavo.sdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.util.CommonUtils;
import com.quatavo.sdk.util.DialogPresenter;
import com.quatavo.sdk.util.Logger;
import com.quatavo.sdk.view.CommonLoadingDialog;

/**
 * Base of the SDK's screens: window set-up, the title bar, the tip dialog and the loading view.
 * Each screen builds itself in initView.
 */
public abstract class AGBasicActivity extends Activity {
    protected Logger logger = Logger.getInstance();
    protected LayoutInflater inflater;
    protected View rootView;
    protected View contentView;
    protected AlertDialog dialog;
    protected View errorView;
    protected TextView errorText;
    protected WebView webView;
    protected CommonLoadingDialog loadingDialog;
    protected ImageView closeButton;
    protected ImageView backImage;
    protected TextView titleText;
    protected TextView versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initView runs, because initDialog and every subclass inflate their
        // layouts with it.
        inflater = LayoutInflater.from(this);
        loadingDialog = new CommonLoadingDialog(this);
        // Runs last, once inflater and loadingDialog exist.
        initView();
    }

    protected abstract void initView();

    /** No title, the game's orientation and the tip dialog; sets no content view. */
    protected void initWindow() {
        // Android only accepts window features requested before setContentView, so this call must
        // come before the subclass sets its layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Landscape only when gameScreen equals landscapeOrientation; every other value gives
        // portrait.
        setRequestedOrientation(SdkConfig.landscapeOrientation.equals(SdkConfig.gameScreen)
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Built here so that errorView and errorText exist before any click or server reply needs
        // them.
        initDialog();
    }

    /** The tip dialog and its panel with one text. */
    protected void initDialog() {
        // One dialog per activity, reused for every tip and panel passed to showErrorView.
        dialog = new AlertDialog.Builder(this).create();
        // Inflated with no parent; it is attached only when handed to showErrorView.
        errorView = inflater.inflate(CommonUtils.getResourceId(this, "layout", "ag_dialog_tip"), null);
        errorText = (TextView) errorView.findViewById(CommonUtils.getResourceId(this, "id", "ag_tv_tip"));
    }

    /** Shows the given panel in the tip dialog. */
    protected void showErrorView(View view) {
        // A new presenter on each call, but always over the same dialog field.
        new DialogPresenter(dialog, this).showCentered(view, true);
    }

    /** The title bar of the content view; back and close finish the screen. */
    protected void findTitleViews() {
        // The content view must already be set, and the layout must hold all four ids, because the
        // listeners and the version text are set without null checks.
        closeButton = (ImageView) findViewById(CommonUtils.getResourceId(this, "id", "ag_title_close"));
        backImage = (ImageView) findViewById(CommonUtils.getResourceId(this, "id", "ag_title_goback"));
        titleText = (TextView) findViewById(CommonUtils.getResourceId(this, "id", "ag_title_tv"));
        versionText = (TextView) findViewById(CommonUtils.getResourceId(this, "id", "ag_title_tv_version"));
        // Calls finishPage rather than finish, so an override of finishPage (the payment confirm
        // screen shows an exit prompt) also applies to these two buttons.
        View.OnClickListener finishListener = new View.OnClickListener() {
            public void onClick(View v) {
                finishPage();
            }
        };
        closeButton.setOnClickListener(finishListener);
        backImage.setOnClickListener(finishListener);
        versionText.setText(SdkConfig.sdkVersion);
    }

    protected void setTitleText(String title) {
        titleText.setText(title);
    }

    /**
     * Back and close exclude each other: showing one hides the other.
     */
    protected void showBackButton() {
        backImage.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.GONE);
    }

    protected void showCloseButton() {
        closeButton.setVisibility(View.VISIBLE);
        backImage.setVisibility(View.GONE);
    }

    protected void showLoading() {
        loadingDialog.showLoading();
    }

    public void dismissLoading() {
        loadingDialog.dismissLoading();
    }

    /** False when there is no network. */
    protected boolean isNetworkAvailable() {
        return CommonUtils.isNetworkConnected(this);
    }

    protected void finishPage() {
        finish();
    }
}
