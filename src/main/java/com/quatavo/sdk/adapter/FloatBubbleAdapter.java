/*
 * Lays out grid cells from a map keyed by position, each showing a module's name, an icon drawable
 * named "ag_" plus its module string, and a red dot when its unread flag is "1". Positions with no
 * map entry become blank cells with a white icon and, once a height is known, the same height as
 * filled cells. The cell count is fixed to the map size at construction.
 */
package com.quatavo.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatavo.sdk.bean.FloatBubbleModule;
import com.quatavo.sdk.util.CommonUtils;

import java.util.HashMap;

public final class FloatBubbleAdapter extends BaseAdapter {

	/**
	 * getView looks up keys 0..size-1, so an entry under any other key never shows and a gap in
	 * the keys becomes a blank cell.
	 */
	private HashMap<Integer, FloatBubbleModule> modules;
	private Context context;
	private int count;

	public FloatBubbleAdapter(Context context, HashMap<Integer, FloatBubbleModule> modules) {
		this.context = context;
		this.modules = modules;
		count = modules.size();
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

	/**
	 * Height of a bound cell, kept from the first time a measured height is non-zero; until then
	 * it stays 0 and blank cells keep their inflated size.
	 */
	private int itemHeight = 0;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FloatBubbleViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, CommonUtils.getResourceId(context, "layout", "ag_personal_center_gridview_item"), null);
			holder = new FloatBubbleViewHolder(this);
			holder.iconView = (ImageView) convertView.findViewById(CommonUtils.getResourceId(context, "id", "ag_iv_gridview_img"));
			holder.redDotView = (ImageView) convertView.findViewById(CommonUtils.getResourceId(context, "id", "ag_iv_gridview_red"));
			holder.contentView = (TextView) convertView.findViewById(CommonUtils.getResourceId(context, "id", "ag_tv_gridview_content"));
			convertView.setTag(holder);
		} else {
			holder = (FloatBubbleViewHolder) convertView.getTag();
		}
		holder.contentView.setText(modules.get(position) != null ? modules.get(position).getName() : "");
		if (itemHeight == 0) {
			itemHeight = convertView.getMeasuredHeight();
		}
		if (modules.get(position) != null) {
			String res = "ag_float_1";
			if (modules.get(position) != null) {
				res = "ag_" + modules.get(position).getModule();
			}
			holder.iconView.setImageResource(CommonUtils.getResourceId(context, "drawable", res));
		} else {
			if (itemHeight != 0) {
				// Gives blank cells the same height as filled ones, at full width.
				convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
			}
			holder.iconView.setImageResource(android.R.color.white);
		}
		// A missing module compares as "" and so always hides the dot.
		if ("1".equals(modules.get(position) != null ? modules.get(position).getUnread() : "")) {
			holder.redDotView.setVisibility(View.VISIBLE);
		} else {
			holder.redDotView.setVisibility(View.GONE);
		}
		return convertView;
	}
}
