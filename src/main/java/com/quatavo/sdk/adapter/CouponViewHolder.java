/*
 * Holds a coupon row's views so a recycled row is rebound without repeated lookups.
 */
package com.quatavo.sdk.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class CouponViewHolder {

	TextView balance;
	TextView description;
	TextView validity;
	TextView scope;
	TextView couponId;
	LinearLayout background;

	CouponViewHolder(CouponAdapter adapter) {

	}
}
