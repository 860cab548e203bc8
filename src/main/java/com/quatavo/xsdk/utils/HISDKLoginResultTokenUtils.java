/*
 * Wraps the union id, the game id and a channel credential map into a JSON-shaped string and
 * returns its Base64 encoding.
 */
package com.quatavo.xsdk.utils;

import com.quatavo.xsdk.config.AppConfig;

import java.util.Iterator;
import java.util.Map;

/**
 * 登陆token组装
 */
public class HISDKLoginResultTokenUtils {
	/**
	 * 返回 登陆token
	 * 
	 * @param unionId
	 *            平台id
	 * @param map
	 *            渠道登陆凭证
	 * @return 登陆token
	 */
	public static String LoginResultToken(String unionId,
			Map<String, String> map) {
		StringBuilder builder = new StringBuilder();
		builder.append("{\"union_id\":\"" + unionId + "\",");
		builder.append("\"game_id\":\"" + AppConfig.GAMEID + "\",");
		builder.append("\"union_data\":{");
		Iterator<String> iterator = map.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next().toString();
			String value = map.get(key);
			builder.append("\"" + key + "\":\"" + value + "\",");
		}

		// 去掉 union_data 中最后一项后的逗号
		if (!map.isEmpty()) {
			// Removes the comma after the last map entry. This is skipped for an empty map,
			// because the last comma would then be the one after game_id.
			builder.replace(builder.lastIndexOf(","), builder.lastIndexOf(",") + 1, "");
		}
		builder.append("}}");

		if (AppConfig.DEBUG) {
			MyLog.d("登陆传参", builder.toString(), MyLog.getLine());
		}
		// getBytes uses the platform default charset.
		String to64 = Base64.encode(builder.toString().getBytes());

		if (AppConfig.DEBUG) {
			MyLog.d("支付验证", to64, MyLog.getLine());
		}

		return to64;
	}
}
