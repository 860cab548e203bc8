/*
 * Builds the common, signed and encrypted parameters for SDK requests. buildCommonParams creates a
 * fresh 8-character randomKey, stores its RSA-encrypted form in SdkConfig.rkey and as rkey, and
 * gathers device and app fields. signParams merges common and extra parameters and sorts the keys.
 * It then MD5s the key-value text plus SdkConfig.signSecret, appends the extra pairs, encrypts
 * with the current randomKey and Base64-encodes the result. buildQueryString URL-encodes the
 * common parameters and adds that result as signid.
 */
package com.quatavo.sdk.util;

import android.content.Context;
import android.util.Base64;

import com.quatavo.sdk.config.SdkConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 给请求添加签名
 */
public final class RequestSigner {

    /**
     * Set only by buildCommonParams, which replaces it on each call; signParams encrypts with
     * whatever value the latest call left here.
     */
    public static String randomKey = "";

    public static String buildQueryString(HashMap<String, String> commonParams, String signParm) {
        String queryString = "";
        // Pairs follow HashMap iteration order, not sorted order, and each ends with &, so signid
        // always comes last.
        for (Object param : commonParams.keySet()) {
            String key = param.toString();
            if (key.equals("rkey")) {
                try {
                    queryString += key + "=" + URLEncoder.encode(commonParams.get(key), "utf-8") + "&";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // String.valueOf turns a null value into the text null before encoding; for
                    // rkey a null value throws inside encode, the broad catch swallows it, and
                    // that pair is left out.
                    queryString += key + "=" + URLEncoder.encode(String.valueOf(commonParams.get(key)), "utf-8") + "&";
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            queryString += "signid=" + URLEncoder.encode(signParm, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return queryString;
    }

    public static String signParams(HashMap<String, String> commonParams, HashMap<String, String> signParams) {
        String result = "";

        // 对公共参数进行处理，得到签名
        List<String> lstCommonParams = new ArrayList<String>();
        HashMap<String, String> hashCommonParams = new HashMap<String, String>();
        if (commonParams != null && commonParams.size() > 0) {
            // Extra parameters go in after the common ones, so on a duplicate key the extra value
            // is the one signed.
            hashCommonParams.putAll(commonParams);
        }
        if (signParams != null && signParams.size() > 0) {
            hashCommonParams.putAll(signParams);
        }

        for (Object param : hashCommonParams.keySet()) {
            lstCommonParams.add(param.toString());
        }
        sortStrings(lstCommonParams);
        String signBeforeParams = "";
        for (int i = 0; i < lstCommonParams.size(); i++) {
            // Keys and values are concatenated with no separators; appid=7 and ch=abc give
            // "appid7chabc", followed by the secret.
            signBeforeParams += lstCommonParams.get(i) + hashCommonParams.get(lstCommonParams.get(i));
        }
        signBeforeParams += SdkConfig.signSecret;

        result = "sign=" + Md5Hasher.getInstance().md5(signBeforeParams);

        // 附加参数以明文追加在签名之后
        if (signParams != null && signParams.size() > 0) {
            // These pairs are neither sorted nor URL-encoded, and the whole string is encrypted
            // afterwards.
            for (Object param : signParams.keySet()) {
                String key = param.toString();
                result += "&" + key + "=" + signParams.get(key);
            }
        }
        result = Encryptor.getInstance().encrypt(randomKey, result);
        // ISO-8859-1 turns each char below 256 into one byte of the same value; NO_WRAP keeps the
        // Base64 text on a single line.
        return Base64.encodeToString(result.getBytes(Charset.forName("ISO-8859-1")), Base64.NO_WRAP);
    }

    /**
     * 生成公共参数&配置信息
     */
    public static HashMap<String, String> buildCommonParams(Context context) {
        DeviceInfo deviceInfo = new DeviceInfo();
        HashMap<String, String> commonParams = new HashMap<String, String>();

        // 生成8位随机密钥，并用RSA公钥加密作为rkey
        randomKey = RandomStrings.generate(8);
        String rkeyValue = CommonUtils.rsaEncrypt(randomKey,
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC9CcCI2jbqGJFIOEnmDkRvkFYpiLs7K746ty7EIkXKILxeyhMhcDsIYcluOdFfVSR5st3eivppwOGMqi2M/geepnzS4jhmAXr6PU0jy1ynxtexT3trE/lcGl9LgjG27lK6k7vmC+tNnMV6FnaHJ5w/wd4KYxYVq0j5hIc0mRf3bQIDAQAB");
        SdkConfig.rkey = rkeyValue;
        commonParams.put("appid", deviceInfo.getAppId());
        commonParams.put("ch", deviceInfo.getChannel());
        commonParams.put("device_idfa", deviceInfo.getDeviceId());
        commonParams.put("device_isroot", deviceInfo.getRootFlag());
        commonParams.put("device_model", deviceInfo.getDeviceModel());
        commonParams.put("device_sys_version", deviceInfo.getOsVersion());
        commonParams.put("nonce", CommonUtils.getDeviceId(context));
        commonParams.put("pf", deviceInfo.getPlatform());
        commonParams.put("rkey", rkeyValue);
        commonParams.put("sdkVer", deviceInfo.getSdkVersion());
        commonParams.put("versionCode", deviceInfo.getVersionCode() + "");
        return commonParams;
    }

    /**
     * Exchange sort by String.compareTo, which compares UTF-16 code units, so uppercase sorts
     * before lowercase: [nonce, appid, Ch] becomes [Ch, appid, nonce].
     */
    private static void sortStrings(List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            for (int j = i + 1; j < list.size(); j++) {
                if (list.get(j).compareTo(list.get(i)) < 0) {
                    String temp = list.get(j);
                    list.set(j, list.get(i));
                    list.set(i, temp);
                }
            }
        }
    }
}
