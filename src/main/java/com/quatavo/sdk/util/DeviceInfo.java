/*
 * Collects app and device identifiers once, in the constructor, from SdkConfig.context and
 * CommonUtils helpers. It serves them through getters and as one query string from toString.
 * Channel and platform come first from the channel info array, then from manifest metadata, then
 * from a fixed default.
 */
package com.quatavo.sdk.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.quatavo.sdk.config.SdkConfig;

import java.io.Serializable;

public final class DeviceInfo implements Serializable { //设备信息

    private String channel;  //渠道号
    private String appId; //游戏id
    private String sdkVersion; //sdk版本号
    private int versionCode; //游戏版本号
    private String platform; //平台
    private String osVersion; //操作系统版本号
    private String rootFlag; //是否root
    private String deviceModel; //设备型号
    private String deviceId; //设备Id
    private Context context;

    public DeviceInfo() { //初始化获取信息
        context = SdkConfig.context;
        
        // A null or empty array, or one with fewer than two elements, gives 7659. Otherwise the
        // value is element 1 if not empty, else the CHANNEL metadata if not empty, else 7659. For
        // example, {"p", ""} with CHANNEL metadata "abc" gives abc.
        channel = ((CommonUtils.readChannelInfo(context)!= null && CommonUtils.readChannelInfo(context).length > 0 ) ? CommonUtils.readChannelInfo(context).length < 2 ? "7659" : !CommonUtils.isEmpty(CommonUtils.readChannelInfo(context)[1]) ? CommonUtils.readChannelInfo(context)[1] : !CommonUtils.isEmpty(CommonUtils.getMetaData(context, "CHANNEL")) ?  CommonUtils.getMetaData(context, "CHANNEL") : "7659" : "7659");
        
        appId = CommonUtils.getPackageName(context);
        sdkVersion = SdkConfig.sdkVersion;
        versionCode = CommonUtils.getVersionCode(context);
        // Same chain as channel, but using element 0 and PLATFORM metadata; an array of length one
        // still falls to 7659 even though element 0 exists.
        platform = ((CommonUtils.readChannelInfo(context)!= null && CommonUtils.readChannelInfo(context).length > 0 ) ? CommonUtils.readChannelInfo(context).length < 2 ? "7659" : !CommonUtils.isEmpty(CommonUtils.readChannelInfo(context)[0]) ? CommonUtils.readChannelInfo(context)[0] : !CommonUtils.isEmpty(CommonUtils.getMetaData(context, "PLATFORM")) ? CommonUtils.getMetaData(context, "PLATFORM") : "7659" : "7659");
        // The API level as text, for example "19" on a device at level 19.
        osVersion = Build.VERSION.SDK_INT + "";
        rootFlag = CommonUtils.isRooted() ? "Y" : "N";
        deviceModel = getDeviceModel(context);
        // Concatenates the device id and the Wi-Fi MAC. A null MAC from getMacAddress is appended
        // as the text null, and a null context appends nothing.
        deviceId = CommonUtils.getDeviceId(context) + getMacAddress(context);
    }

    public String getChannel() {
        return channel;
    }


    public String getAppId() {
        return appId;
    }


    public String getSdkVersion() {
        return sdkVersion;
    }


    public int getVersionCode() {
        return versionCode;
    }

    public String getPlatform() {
        return platform;
    }


    public String getOsVersion() {
        return osVersion;
    }

    public String getRootFlag() {
        return rootFlag;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceId() {
        return deviceId;
    }


    public String toString() { //返回所有信息的字符串
        // Fields appear in a different order than they are declared; deviceId is sent under
        // device_idfa, and versionCode is formatted through %s.
        return String.format("versionCode=%s&ch=%s&device_idfa=%s&device_isroot=%s&device_model=%s&device_sys_version=%s&appid=%s&pf=%s&sdkVer=%s", versionCode, channel, deviceId, rootFlag, deviceModel, osVersion, appId, platform, sdkVersion);
    }

    /**
     * Appends (pad) or (phone) to Build.MODEL depending on CommonUtils.isTablet, so a tablet model
     * X gives X(pad); returns an empty string when context is null.
     */
    private static String getDeviceModel(Context context) { //获取设备型号
        if (context != null) {
            String model = android.os.Build.MODEL;
            StringBuilder deviceModel = new StringBuilder();
            if (CommonUtils.isTablet(context)) {
                deviceModel.append(model).append("(pad)");
            } else {
                deviceModel.append(model).append("(phone)");
            }
            return deviceModel.toString();
        } else
            return "";
    }

    /**
     * Returns null when the Wi-Fi manager has no connection info.
     */
    private static String getMacAddress(Context context) {
        if (context != null) {
            String macAddress = null;
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wi = wifiManager.getConnectionInfo();
            if (wi != null) {
                macAddress = wi.getMacAddress();
            }
            return macAddress;
        } else
            return "";
    }
}
