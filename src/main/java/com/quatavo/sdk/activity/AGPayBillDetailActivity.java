/*
 * Shows the details of a finished order and reports success when the user backs out. The order
 * comes from an intent extra keyed by the package name plus PayResultDataOrder's simple name, and
 * its fields fill eight text views. The back key calls the global pay callback with "success" and
 * closes the screen after a short delay.
 */
package com.quatavo.sdk.activity;

import android.os.Handler;
import android.view.KeyEvent;
import android.widget.TextView;

import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.bean.PayResultDataOrder;
import com.quatavo.sdk.util.CommonUtils;

public class AGPayBillDetailActivity extends AGBasicActivity {
	private TextView orderNumView, orderMoneyView, goodsNameView,
			gameNameView, timeView, realMoneyView, deductionNumView,
			reduceMoneyView;

	@Override
	protected final void initView() {
		initWindow();

		// The content view must be set before findTitleViews and the lookups below, which search
		// rootView.
		rootView = inflater.inflate(CommonUtils.getResourceId(getBaseContext(), "layout",
				"ag_pay_bill_detail"), null);
		setContentView(rootView);
		findTitleViews();

		orderNumView = (TextView) rootView.findViewById(CommonUtils.getResourceId(
				getBaseContext(), "id", "ag_tv_order_num"));
		orderMoneyView = (TextView) rootView.findViewById(CommonUtils.getResourceId(
				getBaseContext(), "id", "ag_tv_order_money"));
		goodsNameView = (TextView) rootView.findViewById(CommonUtils.getResourceId(
				getBaseContext(), "id", "ag_tv_goods_name"));
		gameNameView = (TextView) rootView.findViewById(CommonUtils.getResourceId(
				getBaseContext(), "id", "ag_tv_game_name"));
		timeView = (TextView) rootView.findViewById(CommonUtils.getResourceId(
				getBaseContext(), "id", "ag_tv_time"));
		realMoneyView = (TextView) rootView.findViewById(CommonUtils.getResourceId(
				getBaseContext(), "id", "ag_tv_real_money"));
		deductionNumView = (TextView) rootView.findViewById(CommonUtils.getResourceId(
				getBaseContext(), "id", "ag_tv_deduction_num"));
		reduceMoneyView = (TextView) rootView.findViewById(CommonUtils.getResourceId(
				getBaseContext(), "id", "ag_tv_reduce_money"));
		// With no extra, every view keeps its layout text.
		PayResultDataOrder order = getIntent().getParcelableExtra(
				getPackageName() + PayResultDataOrder.class.getSimpleName());
		if (order != null) {
			orderNumView.setText(order.getOrderId());
			orderMoneyView.setText(order.getFee());
			gameNameView.setText(order.getGameName());
			timeView.setText(order.getFinishTime());
			// The coupon fee goes to reduceMoneyView, the coupon id to deductionNumView and the
			// balance fee to realMoneyView.
			reduceMoneyView.setText(order.getUseCouponFee());
			deductionNumView.setText(order.getUseCouponId());
			realMoneyView.setText(order.getUseBalanceFee());
			goodsNameView.setText(order.getSubject());
		}

		// The title back image closes the screen without calling payCallback; only the back key
		// reports success.
		backImage.setOnClickListener(new CloseClickListener(this));

		showBackButton();
		setTitleText(getResources().getString(
				CommonUtils.getResourceId(getBaseContext(), "string",
						"ag_pay_tv4")));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// payCallback is global and optional, so a null check guards it.
			if (SdkConfig.payCallback != null) {
				SdkConfig.payCallback.onSuccess("success");
			}
			// Finishing is delayed 500 ms through DelayedFinishTask rather than done at once.
			new Handler().postDelayed(new DelayedFinishTask(this), 500);

			break;
		}

		// The key still goes to the superclass, so its default handling of the back key also
		// applies.
		return super.onKeyDown(keyCode, event);
	}

}
