/*
 * Shows a list of BrushLittleBean entries, one row per bean, with its name and a check mark that
 * appears only when the bean reports itself visible. The list is held by reference, and a list
 * swapped in through setBrushes reaches the screen only after notifyDataSetChanged, which here
 * just calls the base class.
 */
package com.quatavo.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatavo.sdk.bean.BrushLittleBean;
import com.quatavo.sdk.util.CommonUtils;

import java.util.ArrayList;

public final class BrushLittleAdapter extends BaseAdapter {

	private ArrayList<BrushLittleBean> brushes;
	private Context context;

	public BrushLittleAdapter(Context context, ArrayList<BrushLittleBean> brushes) {
		this.context = context;
		this.brushes = brushes;
	}
	
	/**
	 * Replaces the reference only; the row count comes from the new list's size on the next
	 * getCount call.
	 */
	public final void setBrushes(ArrayList<BrushLittleBean> brushes) {
		this.brushes = brushes;
	}

	@Override
	public int getCount() {
		return brushes.size();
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
		BrushViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, CommonUtils.getResourceId(context, "layout", "ag_personal_center_brush_little_listview_item"), null);
			holder = new BrushViewHolder(this);
			convertView.findViewById(CommonUtils.getResourceId(context, "id", "ag_rl_brush"));
			holder.checkView = (ImageView) convertView.findViewById(CommonUtils.getResourceId(context, "id", "ag_iv_brush_check"));
			convertView.findViewById(CommonUtils.getResourceId(context, "id", "ag_iv_brush_img"));
			holder.nameView = (TextView) convertView.findViewById(CommonUtils.getResourceId(context, "id", "ag_tv_brush_name"));
			convertView.setTag(holder);
		} else {
			holder = (BrushViewHolder) convertView.getTag();
		}
		
		holder.nameView.setText(brushes.get(position).getName());
		
		System.out.println("qhlog: >> " + position + " >>" + brushes.get(position).isVisible());
		if (brushes.get(position).isVisible()) {
			holder.checkView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the check mark's space, so a row's layout does not
			// shift between checked and unchecked.
			holder.checkView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
