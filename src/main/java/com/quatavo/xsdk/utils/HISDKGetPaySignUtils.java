/*
 * Builds the payment parameter string from an order as key=value pairs, sorted by their full text
 * and joined with &. server_id is included only when it is set.
 */
package com.quatavo.xsdk.utils;

import com.quatavo.xsdk.bean.AGPayInfos;
import com.quatavo.xsdk.config.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 订单数据拼装
 */
public class HISDKGetPaySignUtils {
	/**
	 * sign拼装
	 * 
	 * @param payInfo
	 *            支付订单相关信息
	 * @param unionId
	 *            联运ID
	 * @return 按参数名排序后以&拼接的参数串
	 */
	public static String getPaySign(AGPayInfos payInfo, String unionId) {
		ArrayList<String> olds = new ArrayList<String>();
		try {
			olds.add("user_id=" + payInfo.get_uid());
			olds.add("game_id=" + AppConfig.GAMEID);
			// Amount times the float price, rendered by String.valueOf; for example, 2 × 600.0
			// gives 1200.0.
			olds.add("money="
					+ String.valueOf(payInfo.get_proAmount()
							* payInfo.get_proPrice()));
			// One-argument encode uses the platform default charset. A null order id throws
			// NullPointerException, which the catch below does not handle.
			olds.add("order_id=" + URLEncoder.encode(payInfo.get_orderId()));
			olds.add("union_id=" + unionId);
			olds.add("product_number=" + String.valueOf(payInfo.get_proAmount()));
			olds.add("product_desc="
					+ URLEncoder.encode(payInfo.get_proDes(), "UTF-8"));
			olds.add("product_id="
					+ URLEncoder.encode(String.valueOf(payInfo.get_proId())));
			olds.add("product_name="
					+ URLEncoder.encode(payInfo.get_proName(), "UTF-8"));
			olds.add("product_price=" + String.valueOf(payInfo.get_proPrice()));

			if (payInfo.get_payNoticeId() != null
					&& !"".equals(payInfo.get_payNoticeId())) {
				olds.add("server_id=" + payInfo.get_payNoticeId());
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Sorting whole pair strings orders them by key first; for example, game_id comes before
		// money, which comes before order_id.
		Collections.sort(olds);

		String sig = "";
		for (int i = 0; i < olds.size() - 1; i++) {
			sig += olds.get(i);
			sig += "&";
		}
		sig += olds.get(olds.size() - 1);

		StringBuffer sign = new StringBuffer();
		sign.append(sig);

		if (AppConfig.DEBUG) {
			MyLog.d("支付sign", sign.toString(), MyLog.getLine());
		}

		return sign.toString();
	}

}
