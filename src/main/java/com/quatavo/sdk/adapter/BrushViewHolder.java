/*
 * Cache of one BrushLittleAdapter row: a check image and a name text.
 */
package com.quatavo.sdk.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class BrushViewHolder {

	ImageView checkView;
	TextView nameView;

	BrushViewHolder(BrushLittleAdapter adapter) {

	}
}
