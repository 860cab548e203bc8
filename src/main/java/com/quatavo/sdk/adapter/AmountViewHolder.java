/*
 * Cache of one AmountAdapter row, holding its amount text view.
 */
package com.quatavo.sdk.adapter;

import android.widget.TextView;

final class AmountViewHolder {

	TextView amountText;

	AmountViewHolder(AmountAdapter adapter) {

	}
}
