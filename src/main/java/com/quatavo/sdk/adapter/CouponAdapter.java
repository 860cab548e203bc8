/*
 * Renders a list of coupons, one row per PayInitResultDataCoupons, showing amount, name, validity
 * range, applicable games, ID and a background chosen by the coupon's range type. The row count is
 * taken from the list size at construction, so the list must not shrink while the adapter is in
 * use. Rows are recycled through a CouponViewHolder kept in each view's tag, and every text field
 * is rewritten on each bind.
 */
package com.quatavo.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatavo.sdk.bean.PayInitResultDataCoupons;
import com.quatavo.sdk.util.CommonUtils;

import java.util.List;

public final class CouponAdapter extends BaseAdapter {

	private Context context;
	private int count;
	private List<PayInitResultDataCoupons> coupons;

	public CouponAdapter(Context context, List<PayInitResultDataCoupons> coupons) {
		this.context = context;
		this.coupons = coupons;
		count = coupons.size();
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

		CouponViewHolder holder = null;
		if (convertView == null) {
			// With a null parent the attachToRoot flag is ignored, so the inflated row comes back
			// unattached for the list to place.
			convertView = LayoutInflater.from(context).inflate(CommonUtils.getResourceId(context, "layout", "ag_personal_center_wallet_listview_item"), null, true);
			holder = new CouponViewHolder(this);
			holder.balance = (TextView) convertView.findViewById(CommonUtils.getResourceId(context, "id", "ag_tv_red_packet_balance"));
			holder.description = (TextView) convertView.findViewById(CommonUtils.getResourceId(context, "id", "ag_tv_red_packet_descripte"));
			holder.validity = (TextView) convertView.findViewById(CommonUtils.getResourceId(context, "id", "ag_tv_red_packet_validity"));
			holder.scope = (TextView) convertView.findViewById(CommonUtils.getResourceId(context, "id", "ag_tv_red_packet_scope"));
			holder.couponId = (TextView) convertView.findViewById(CommonUtils.getResourceId(context, "id", "ag_tv_red_packet_id"));
			holder.background = (LinearLayout) convertView.findViewById(CommonUtils.getResourceId(context, "id", "ag_ll_bg"));
			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}

		// 有效期
		holder.validity.setText(coupons.get(position).getEffectDateStart() + "至" + coupons.get(position).getEffectDateEnd());
		holder.balance.setText(coupons.get(position).getFee() + "元");
		// A chids of "0" shows the bare name; any other value, null included, is appended, so
		// chids "A" gives name + "(仅A)".
		if("0".equals(coupons.get(position).getChids())){
			holder.description.setText(coupons.get(position).getCouponName());
		}else{
			holder.description.setText(coupons.get(position).getCouponName()+"(仅"+coupons.get(position).getChids()+")");
		}
		
		
		//设置使用范围
		String[] games = coupons.get(position).getGames();
		if(games !=null){
			// Game names are joined with no separator, so ["a","b"] shows as "ab"; a null array
			// clears the text so a recycled row drops the previous coupon's scope.
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < games.length; i++) {
				sb.append(games[i]);
			}
			holder.scope.setText(sb.toString());
		}else{
			holder.scope.setText("");
		}
		

		holder.couponId.setText("ID: " + coupons.get(position).getCouponId());

		// A range type other than "0", "1" or "2" sets no background, so a recycled row keeps the
		// drawable it last had.
		if ("0".equals(coupons.get(position).getRange_type())) {
			holder.background.setBackgroundResource(CommonUtils.getResourceId(context, "drawable", "ag_corner_gray"));
		} else if ("1".equals(coupons.get(position).getRange_type())) {
			holder.background.setBackgroundResource(CommonUtils.getResourceId(context, "drawable", "ag_corner_red"));
		} else if ("2".equals(coupons.get(position).getRange_type())) {
			holder.background.setBackgroundResource(CommonUtils.getResourceId(context, "drawable", "ag_corner_yellow"));
		}

		return convertView;
	}
}
