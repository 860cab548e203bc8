/*
 * Keeps one shared helper that detects taps outside the focused EditText and hides the soft
 * keyboard. isTouchOutsideEditText records the focused view, and hideKeyboard later reads it. The
 * two are meant to be called in that order, on the activity last passed to getInstance.
 */
package com.quatavo.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardHelper {

	private View focusedView;
	private IBinder windowToken;
	private static KeyboardHelper instance;
	private static Activity activity;

	private KeyboardHelper() {

	}

	/**
	 * Every call replaces the static activity, and the context must be an Activity or the cast
	 * throws.
	 */
	public static synchronized KeyboardHelper getInstance(Context context) {
		activity = (Activity) context;

		if (instance == null) {
			instance = new KeyboardHelper();
		}

		return instance;
	}

	public void hideKeyboard() {
		if (focusedView != null) {
			// If no view is focused, the token saved by an earlier call stays and is used again.
			windowToken = focusedView.getWindowToken();
		}
		if (windowToken != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(windowToken,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public boolean isTouchOutsideEditText(MotionEvent event) {
		boolean touchOutsideEditText = false;
		boolean touchInsideEditText = false;

		focusedView = activity.getCurrentFocus();

		if ((focusedView != null) && (focusedView instanceof EditText)) {
			int[] location = new int[2];
			focusedView.getLocationInWindow(location);
			int left = location[0];
			int top = location[1];
			int bottom = top + focusedView.getHeight();
			int right = left + focusedView.getWidth();

			// The bounds are exclusive: for a view at left 10 with width 100, a touch at x 110
			// counts as outside.
			if ((event.getRawX() > left) && (event.getRawX() < right)
					&& (event.getRawY() > top) && (event.getRawY() < bottom)) {
				touchInsideEditText = true;
			}

			if (!touchInsideEditText) {
				touchOutsideEditText = true;
			}
		}

		// Returns false whenever the focused view is missing or is not an EditText.
		return touchOutsideEditText;
	}

}
