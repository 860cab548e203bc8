/*
 * Lists the coupons carried by the order data. A tapped row is returned to the caller as the
 * result and the screen closes.
 */
package com.quatavo.sdk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quatavo.sdk.adapter.CouponAdapter;
import com.quatavo.sdk.bean.PayInitResultData;
import com.quatavo.sdk.bean.PayInitResultDataCoupons;
import com.quatavo.sdk.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择红包：列出下单返回的红包，选中的红包作为结果返回
 */
public class AGPayRedPacketActivity extends AGBasicActivity implements AdapterView.OnItemClickListener {
    /**
     * Replaced only when the order data carries coupons, so the list can have no rows.
     */
    private List<PayInitResultDataCoupons> coupons = new ArrayList<PayInitResultDataCoupons>();

    @Override
    protected final void initView() {
        initWindow();
        rootView = inflater.inflate(CommonUtils.getResourceId(this, "layout", "ag_pay_red_packet"), null);
        setContentView(rootView);
        findTitleViews();
        showBackButton();
        setTitleText(getResources().getString(CommonUtils.getResourceId(this, "string", "ag_pay_choose_red_packet")));
        // Opened without the order data (from the account change screen) the list is empty.
        PayInitResultData data = (PayInitResultData) getIntent().getSerializableExtra(
                getPackageName() + PayInitResultData.class.getSimpleName());
        if (data != null && data.getCoupons() != null) {
            coupons = data.getCoupons();
        }
        ListView listView = (ListView) rootView.findViewById(CommonUtils.getResourceId(this, "id", "ag_lv_red_packet"));
        listView.setAdapter(new CouponAdapter(this, coupons));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The key is the package name followed by the coupon class's simple name, the same key the
        // confirm screen reads for request 1000.
        intent.putExtra(getPackageName() + PayInitResultDataCoupons.class.getSimpleName(), coupons.get(position));
        // The confirm screen reads the coupon only on RESULT_OK. Leaving with back gives
        // RESULT_CANCELED, which leaves its earlier choice in place.
        setResult(RESULT_OK, intent);
        finish();
    }
}
