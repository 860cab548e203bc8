/*
 * A modal loading dialog with an indeterminate spinner and an optional message, inflated from
 * resources looked up by name. Its views are built in the constructor, so showMessage can set text
 * before the dialog is first shown; onCreate only installs that view. Touches outside don't close
 * it and the back key is consumed, so code has to close it with dismissLoading or cancelLoading.
 */
package com.quatavo.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quatavo.sdk.util.CommonUtils;

public final class CommonLoadingDialog extends Dialog {

	private View contentView;
	private TextView messageView;
	private ProgressBar progressBar;

	public CommonLoadingDialog(Activity activity) {
		super(activity, CommonUtils.getResourceId(activity, "style",
				"ag_dialog_no_animation"));
		LayoutInflater inflater = LayoutInflater.from(activity);
		contentView = inflater.inflate(CommonUtils.getResourceId(activity,
				"layout", "ag_loading_common"), null);
		messageView = (TextView) contentView.findViewById(CommonUtils
				.getResourceId(activity, "id", "ag_tv_content"));
		progressBar = (ProgressBar)contentView.findViewById(CommonUtils
				.getResourceId(activity, "id", "ag_loading_progress"));
		progressBar.setIndeterminate(true);
	}

	public final void showLoading() {
		this.show();
	}

	public final void showMessage(int msg) {
		// findViewById returns null when the layout lacks this id, and the dialog is then shown
		// without any text.
		if (messageView != null) {
			// msg is a string resource id, not the text itself.
			messageView.setText(this.getContext().getResources().getString(msg));
		}
		this.show();
	}
	
	public final void showMessage(String msg) {
		if (messageView != null) {
			messageView.setText(msg);
		}
		this.show();
	}

	public final void dismissLoading() {
		this.dismiss();
	}

	

	/**
	 * Unlike dismissLoading, cancel first notifies any OnCancelListener and then dismisses.
	 */
	public final void cancelLoading() {
		this.cancel();
	}

	/**
	 * Back is swallowed on key down and never reaches Dialog's default handling; every other key
	 * goes to super.
	 */
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			keyCode = 0;
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		this.setContentView(contentView);
		this.setCanceledOnTouchOutside(false);
		super.onCreate(savedInstanceState);
	}
}
