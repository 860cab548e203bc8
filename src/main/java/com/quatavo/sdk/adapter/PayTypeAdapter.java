/*
 * Lists payment methods, one row each with a name, a remote icon and a check mark on the selected
 * row, whose name also takes a different colour. The row count is passed in rather than read from
 * the list, so it must not exceed payTypes.size(). Icons load through ImageLoader using one bitmap
 * LruCache created per adapter and shared by all its rows.
 */
package com.quatavo.sdk.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatavo.sdk.bean.PayInitResultDataPayTyps;
import com.quatavo.sdk.util.CommonUtils;
import com.quatavo.sdk.util.ImageLoader;

import java.util.List;

public final class PayTypeAdapter extends BaseAdapter {

	private List<PayInitResultDataPayTyps> payTypes;
	private Activity activity;
	/**
	 * The constructor overwrites this; any value outside the rows leaves every row unchecked.
	 */
	private int selectedIndex = -1;
	private LruCache<String, Bitmap> imageCache;
	

	private int count;

	public PayTypeAdapter(Activity activity, List<PayInitResultDataPayTyps> payTypeBeans, int count, int selectedPayIndex) {
		this.payTypes = payTypeBeans;
		this.count = count;
		this.activity = activity;
		this.selectedIndex = selectedPayIndex;
		imageCache = ImageLoader.createCache(activity);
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
		PayTypeViewHolder holder = null;
		if (convertView == null) {
			holder = new PayTypeViewHolder(this);
			convertView = View.inflate(activity, CommonUtils.getResourceId(activity, "layout", "ag_pay_type_item"), null);

			convertView.findViewById(CommonUtils.getResourceId(activity, "id", "ag_rl_cash_check"));
			holder.nameText = (TextView) convertView.findViewById(CommonUtils.getResourceId(activity, "id", "ag_tv_cash_check"));
			holder.checkView = (ImageView) convertView.findViewById(CommonUtils.getResourceId(activity, "id", "ag_iv_cash_check"));
			holder.iconView = (ImageView) convertView.findViewById(CommonUtils.getResourceId(activity, "id", "ag_iv_cash"));
			
			convertView.setTag(holder);
		} else {
			holder = (PayTypeViewHolder) convertView.getTag();
		}

		payTypes.get(position).getCode();
		holder.nameText.setText(payTypes.get(position).getName());

		// The default drawable is set first so a recycled row does not keep the previous method's
		// icon, and the tag records which icon this view is now bound to.
		holder.iconView.setImageResource(CommonUtils.getResourceId(activity, "drawable", "ag_default"));
		holder.iconView.setTag(payTypes.get(position).getIcon());
		// The same dpToPx(45) value is passed as width and height, and the next line fixes the
		// view's layout to that square.
		new ImageLoader(activity, imageCache, holder.iconView, payTypes.get(position).getIcon(), "Nimbus", CommonUtils.dpToPx(activity, 45), CommonUtils.dpToPx(activity, 45));
		holder.iconView.setLayoutParams(new LinearLayout.LayoutParams(CommonUtils.dpToPx(activity, 45), CommonUtils.dpToPx(activity, 45)));
		holder.iconView.setScaleType(ImageView.ScaleType.FIT_XY);
		holder.iconView.setBackgroundResource(android.R.color.white);
		// 是否选中
		if (position == selectedIndex) {
			int colorId = CommonUtils.getResourceId(activity, "color", "ag_color_green");
			// The colour resource is read as a string and parsed, so it must be a literal
			// Color.parseColor accepts, such as #RRGGBB; anything else throws
			// IllegalArgumentException.
			String fontColor = activity.getResources().getString(colorId);
			int resultColor = Color.parseColor(fontColor);
			holder.nameText.setTextColor(resultColor);
			holder.checkView.setVisibility(View.VISIBLE);
		} else {
			int colorId = CommonUtils.getResourceId(activity, "color", "ag_color_black_textview");
			String fontColor = activity.getResources().getString(colorId);
			int resultColor = Color.parseColor(fontColor);
			holder.nameText.setTextColor(resultColor);
			holder.checkView.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
}
