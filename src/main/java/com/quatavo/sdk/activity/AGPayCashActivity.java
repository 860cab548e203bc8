/*
 * Top-up screen. The pay types come from the order data in the intent, and the user picks one row.
 * The sure button places a recharge with that type's code and the amount text. On success the
 * returned url opens in the pay web page, and this screen stays open beneath it.
 */
package com.quatavo.sdk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quatavo.sdk.adapter.PayTypeAdapter;
import com.quatavo.sdk.bean.PayInitResultData;
import com.quatavo.sdk.bean.PayInitResultDataPayTyps;
import com.quatavo.sdk.bean.PayRechargeResultInfo;
import com.quatavo.sdk.manager.AGCallBack;
import com.quatavo.sdk.manager.ActionType;
import com.quatavo.sdk.manager.ApiRequests;
import com.quatavo.sdk.manager.ApiResult;
import com.quatavo.sdk.util.CommonUtils;
import com.quatavo.sdk.util.ResultParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值：选择支付方式，下充值单后在网页中完成充值
 */
public class AGPayCashActivity extends AGBasicActivity implements AGCallBack,
        AdapterView.OnItemClickListener, View.OnClickListener {
    private List<PayInitResultDataPayTyps> payTypes = new ArrayList<PayInitResultDataPayTyps>();
    /**
     * Starts at 0, the first pay type, and is changed only by onItemClick.
     */
    private int selectedIndex;
    /**
     * Amount text from the extra "tv_money_Str". It is shown on screen and sent unchanged with the
     * order.
     */
    private String moneyText;
    private ListView listView;

    @Override
    protected final void initView() {
        initWindow();
        rootView = inflater.inflate(CommonUtils.getResourceId(this, "layout", "ag_pay_cash"), null);
        setContentView(rootView);
        findTitleViews();
        showBackButton();
        setTitleText(getResources().getString(CommonUtils.getResourceId(this, "string", "ag_pc_wallet8")));
        // The key is the package name followed by PayInitResultData. Without the extra, or without
        // pay types in it, the list stays empty.
        PayInitResultData data = (PayInitResultData) getIntent().getSerializableExtra(
                getPackageName() + PayInitResultData.class.getSimpleName());
        if (data != null && data.getPayTyps() != null) {
            payTypes = data.getPayTyps();
        }
        moneyText = getIntent().getStringExtra("tv_money_Str");
        ((TextView) findView("ag_tv_cash_money")).setText(moneyText);
        ((TextView) findView("ag_tv_cash_balance")).setText(getIntent().getStringExtra("accountBalance"));
        listView = (ListView) findView("ag_lv_pay_type");
        // The adapter receives the list, its size and the selected index.
        listView.setAdapter(new PayTypeAdapter(this, payTypes, payTypes.size(), selectedIndex));
        listView.setOnItemClickListener(this);
        findView("ag_btn_cash_sure").setOnClickListener(this);
    }

    private View findView(String id) {
        return rootView.findViewById(CommonUtils.getResourceId(this, "id", id));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedIndex = position;
        // A fresh adapter built with the new index redraws the list to mark the choice.
        listView.setAdapter(new PayTypeAdapter(this, payTypes, payTypes.size(), selectedIndex));
    }

    @Override
    public void onClick(View view) {
        // With an empty list 0 < 0 fails, so the button does nothing. It also does nothing here
        // when offline.
        if (selectedIndex < payTypes.size() && isNetworkAvailable()) {
            showLoading();
            ApiRequests.placeRecharge(payTypes.get(selectedIndex).getCode(), moneyText, this);
        }
    }

    @Override
    public void OnCallBack(ActionType actionType, ApiResult apiResult) {
        dismissLoading();
        if (apiResult.code == -1) { // 连接超时
            errorText.setText(CommonUtils.getResourceId(this, "string", "ag_link_network_timeout"));
            showErrorView(errorView);
            return;
        }
        PayRechargeResultInfo result = ResultParser.getInstance().parsePayRechargeResult(apiResult.message);
        // Success needs errno "0" and data. The url goes under "pay_url", the key AGPayWapActivity
        // reads.
        if (result != null && "0".equals(result.getErrno()) && result.getData() != null) {
            Intent intent = new Intent(getBaseContext(), AGPayWapActivity.class);
            intent.putExtra("pay_url", result.getData().getUrl());
            startActivity(intent);
        } else {
            // The server's errmsg when the reply parsed, otherwise a fixed no-data text.
            errorText.setText(result != null ? result.getErrmsg() : "没有数据");
            showErrorView(errorView);
        }
    }
}
