/*
 * A loading dialog with an indeterminate progress bar and a message, tied to the activity that
 * created it: pressing back closes the dialog and finishes that activity. Like
 * CommonLoadingDialog, it inflates its view in the constructor, installs it in onCreate and
 * ignores touches outside.
 */
package com.quatavo.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quatavo.sdk.util.CommonUtils;
import com.quatavo.sdk.config.SdkConfig;

public final class LoadingDialog extends Dialog {
	private View contentView;
	private TextView messageView;
	/**
	 * Kept so that onBackPressed can finish it.
	 */
	private Activity activity;
	private ProgressBar progressBar;

	public LoadingDialog(Activity activity) {
		super(activity, CommonUtils.getResourceId(activity, "style",
				"ag_dialog_no_animation"));
		this.activity = activity;
		LayoutInflater inflater = LayoutInflater.from(activity);
		contentView = inflater.inflate(CommonUtils.getResourceId(activity,
				"layout", "ag_loading_progressbar"), null);
		messageView = (TextView) contentView.findViewById(CommonUtils
				.getResourceId(activity, "id", "ag_tv_content"));
		progressBar = (ProgressBar)contentView.findViewById(CommonUtils
				.getResourceId(activity, "id", "ag_progressBar1"));
		progressBar.setIndeterminate(true);
	}

	public final void dismissLoading() {
		this.dismiss();
	}

	public final void showMessage(int msg) {
		if (messageView != null) {
			// msg must be a string resource id. If the layout has no text view, the dialog is
			// shown with no text.
			messageView.setText(this.getContext().getResources().getString(msg));
		}
		this.show();
	}
	
	/**
	 * The value is taken as dip and scaled with SdkConfig.context's density, e.g. 10 at density
	 * 2.0 gives 20 px. The bar's parent must be a LinearLayout for this cast.
	 */
	public final void setTopMargin(int dip) {
		LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)progressBar.getLayoutParams();
		params.topMargin=CommonUtils.dpToPx(SdkConfig.context, dip);
		progressBar.setLayoutParams(params);
	}
	
	/**
	 * super cancels the dialog only if it is cancelable, but the activity is finished either way.
	 */
	public final void onBackPressed() {
		super.onBackPressed();
		activity.finish();
		return;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		// The content is set before super.onCreate, and outside touches are turned off, so back or
		// code closes the dialog.
		this.setContentView(contentView);
		this.setCanceledOnTouchOutside(false);
		super.onCreate(savedInstanceState);
	}
}
