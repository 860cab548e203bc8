/*
 * Validates a pay order before it is sent, checking fields in a fixed order and stopping at the
 * first problem. Each failure shows one short Toast naming the missing item and returns false.
 * Only an order that passes every check returns true.
 */
package com.quatavo.xsdk.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.quatavo.xsdk.bean.AGPayInfos;

/**
 * 支付订单检查
 */
public class HISDKCheckPayInfoUtils {
	/**
	 * 订单非空检查
	 * 
	 * @param mActivity
	 *            Activity
	 * @param payInfo
	 *            支付订单相关信息
	 * @return 订单完整时为true；否则提示缺少的项并返回false
	 */
	public static boolean checkNull(Activity mActivity, AGPayInfos payInfo) {
		// A null payInfo throws NullPointerException here. Empty means null or zero-length, as
		// judged by TextUtils.isEmpty.
		if (TextUtils.isEmpty(payInfo.get_orderId())) {
			Toast.makeText(mActivity, "订单号不能为空!",
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(payInfo.get_proDes())) {
			Toast.makeText(mActivity, "商品描述不能为空!",
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(payInfo.get_proId())) {
			Toast.makeText(mActivity, "商品ID不能为空!",
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(payInfo.get_proName())) {
			Toast.makeText(mActivity, "商品名称不能为空!",
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(payInfo.get_userServer())) {
			Toast.makeText(mActivity, "游戏服务器ID不能为空!",
					Toast.LENGTH_SHORT).show();
		} else if (payInfo.getGameRolerInfo() == null) {
			// Role info must be checked for null before the role field checks further down,
			// because those checks dereference it.
			Toast.makeText(mActivity, "游戏角色信息不能为空!",
					Toast.LENGTH_SHORT).show();
		} else if (payInfo.get_proAmount() <= 0) {
			Toast.makeText(mActivity, "购买商品数量必须大于0",
					Toast.LENGTH_SHORT).show();
		} else if (payInfo.get_proPrice() % 100 != 0
				|| payInfo.get_proPrice() < 1) {
			// Reached when the price is not a multiple of 100 or is below 1. For example, 600
			// passes, 650 fails on the remainder and 0 fails on the lower bound.
			Toast.makeText(mActivity, "金额必须是100的倍数,金额必须大于0",
					Toast.LENGTH_SHORT).show();
		} else if (payInfo.get_exchangeRate() == 0) {
			// An exchange rate of 0, the int default, counts as missing; negative rates pass.
			Toast.makeText(mActivity, "兑换比率不能为空!",
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(payInfo.getGameRolerInfo()
				.getRole_Balance())) {
			Toast.makeText(mActivity, "账户余额不能为空!",
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(payInfo.getGameRolerInfo().getRole_Grade())) {
			Toast.makeText(mActivity, "角色等级不能为空!",
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(payInfo.getGameRolerInfo().getRole_Id())) {
			Toast.makeText(mActivity, "角色id不能为空!",
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(payInfo.getGameRolerInfo().getRole_Name())) {
			Toast.makeText(mActivity, "角色名称不能为空!",
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(payInfo.getGameRolerInfo()
				.getRole_UserParty())) {
			Toast.makeText(mActivity, "角色所在公会不能为空!",Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(payInfo.getGameRolerInfo().getRole_Vip())) {
			Toast.makeText(mActivity, "vip等级不能为空!",Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(payInfo.getGameRolerInfo()
				.getServer_Name())) {
			Toast.makeText(mActivity, "角色所在服务器名称不能为空!",Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(payInfo.get_gameMoneyName())) {
			Toast.makeText(mActivity, "货币名称不能为空!",Toast.LENGTH_SHORT).show();
		} else {
			return true;
		}
		// Every failing branch falls through to here after showing its Toast.
		return false;
	}

}
