/*
 * Feeds a list or grid with one row per amount from an int array, drawing the row whose index was
 * given at construction as the selected one. The constructor fixes the row count to the array
 * length and keeps its own element-by-element copy, so later edits to the caller's array do not
 * reach the rows. getView inflates a row layout looked up by name, caches its text view in a
 * holder stored as the view's tag, and restyles every row it binds.
 */
package com.quatavo.sdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatavo.sdk.util.CommonUtils;
import com.quatavo.sdk.util.Logger;

public class AmountAdapter extends BaseAdapter {

	private static String TAG = AmountAdapter.class.getSimpleName();

	private Context context;
	private int count;

	/**
	 * Sized by copyAmounts to the caller's array.
	 */
	private int[] amounts = new int[5];
	private int selectedIndex;

	/**
	 * amounts must be non-null and hold at least one element, since its length and first entry are
	 * read here; index may be any int, and one outside 0..length-1 leaves every row unselected.
	 */
	public AmountAdapter(Context context, int index, int[] amounts) {
		this.context = context;
		count = amounts.length;
		selectedIndex = index;
		copyAmounts(amounts);
		Logger.getInstance().info(TAG, "qh: test = " + amounts[0], TAG);
	}

	private void copyAmounts(int[] amounts) {
		this.amounts = new int[amounts.length];
		for (int i = 0; i < amounts.length; i++) {
			this.amounts[i] = amounts[i];
		}
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AmountViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, CommonUtils.getResourceId(context, "layout", "ag_personal_center_pwd_no_change_item"), null);
			holder = new AmountViewHolder(this);
			convertView.findViewById(CommonUtils.getResourceId(context, "id", "ag_ll_balance_change"));
			holder.amountText = (TextView) convertView.findViewById(CommonUtils.getResourceId(context, "id", "ag_tv_balance_change"));
			convertView.setTag(holder);
		} else {
			holder = (AmountViewHolder) convertView.getTag();
		}

		// The amount is shown with the unit suffix appended, so 30 becomes "30元".
		holder.amountText.setText(amounts[position] + "元");
		// The selected row is drawn blue; a recycled view of another row gets the plain style back.
		if (selectedIndex == position) {
			holder.amountText.setBackgroundResource(CommonUtils.getResourceId(context, "drawable", "ag_shape_oval_blue"));
			holder.amountText.setTextColor(Color.WHITE);
		} else {
			holder.amountText.setBackgroundResource(0);
			holder.amountText.setTextColor(context.getResources().getColor(CommonUtils.getResourceId(context, "color", "ag_color_black_textview")));
		}
		return convertView;
	}
}
