/*
 * Static endpoint URLs and the union id used for order creation and role reporting.
 */
package com.quatavo.xsdk.app;

import com.quatavo.xsdk.config.AppConfig;

/**
 * 网络配置
 */
public class NetConfig {
    public static String payUrl = "https://api.gamesdk.example/order/create";
    /**
     * Built once when NetConfig loads, so AppConfig.GAMEID must be set before NetConfig is first
     * used.
     */
    public static String roleUrl = "https://api.gamesdk.example/stat/log/" + AppConfig.GAMEID + "/" + NetConfig.UNION_ID;
    public static final String UNION_ID = "1";
    public static final String HI_PAYCALLBACK_URL = "";
}
