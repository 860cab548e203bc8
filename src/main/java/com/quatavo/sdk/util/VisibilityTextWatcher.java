/*
 * Shows the given ImageView while the watched text is non-empty, and makes it INVISIBLE once the
 * text is cleared, which keeps its layout space; the other two callbacks do nothing.
 */
package com.quatavo.sdk.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

final class VisibilityTextWatcher implements TextWatcher {
	
	private final ImageView imageView;
			
	VisibilityTextWatcher(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() > 0) {
			imageView.setVisibility(View.VISIBLE);
		} else {
			imageView.setVisibility(View.INVISIBLE);
		}
		
	}	
}
