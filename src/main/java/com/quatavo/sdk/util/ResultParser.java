/*
 * Turns JSON response strings from the SDK server into bean objects. Every parse method is static
 * and catches all exceptions, printing them and returning whatever it had assigned so far. That is
 * null for most of them, a possibly empty bean for some account parsers, and a CheckVersion
 * lacking errno and data for parseCheckVersion. Most account parsers look for a "data" object: if
 * it is present, fastjson maps the whole response; otherwise only errmsg and errno are copied into
 * a new bean. The pay, wallet, bobble and password-change parsers map the whole response directly
 * once org.json has accepted it.
 */
package com.quatavo.sdk.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quatavo.sdk.bean.BobbleResultInfo;
import com.quatavo.sdk.bean.CheckDataAnnouncement;
import com.quatavo.sdk.bean.CheckDataBean;
import com.quatavo.sdk.bean.CheckDataUpdateInfoBean;
import com.quatavo.sdk.bean.CheckVersion;
import com.quatavo.sdk.bean.FindPasswordSetResultInfo;
import com.quatavo.sdk.bean.LoginOutResultInfo;
import com.quatavo.sdk.bean.LoginResultInfo;
import com.quatavo.sdk.bean.ObtainVerifyCodeResultBean;
import com.quatavo.sdk.bean.PCPwdChangeResultInfo;
import com.quatavo.sdk.bean.PCPwdNoResultInfo;
import com.quatavo.sdk.bean.PCWalletResultInfo;
import com.quatavo.sdk.bean.PayInitResultInfo;
import com.quatavo.sdk.bean.PayRechargeResultInfo;
import com.quatavo.sdk.bean.PayResultInfo;
import com.quatavo.sdk.bean.PayUserInfoResultInfo;
import com.quatavo.sdk.bean.RegisterPhoneResultInfo;
import com.quatavo.sdk.bean.RegisterUserResultInfo;

import org.json.JSONObject;

/**
 * 结果转换成对象
 */
public class ResultParser {
    /**
     * The singleton holds no state, and every parser is static, so getInstance is not needed to
     * call them.
     */
    private static ResultParser instance;

    /**
     * Built by hand with org.json rather than fastjson. errno and data are required: if either is
     * missing, the exception skips every setter below and an empty CheckVersion is returned
     * instead of null.
     */
    public static CheckVersion parseCheckVersion(String result) {
        CheckVersion checkVersionBean = new CheckVersion();
        CheckDataBean checkData = new CheckDataBean();
        CheckDataUpdateInfoBean checkDataUpdateInfo = new CheckDataUpdateInfoBean();
        CheckDataAnnouncement checkDataAnnouncement = new CheckDataAnnouncement();
        try {
            JSONObject jobject = new JSONObject(result);
            String errno = jobject.getString("errno");
            JSONObject data = jobject.getJSONObject("data");
            JSONObject updateinfo = null;
            // isNull is true both for an absent key and for an explicit JSON null, so either case
            // leaves updateinfo null and later sets the bean's updateinfo to null.
            if (!data.isNull("updateinfo")) {
                updateinfo = data.getJSONObject("updateinfo");
            }
            JSONObject announcement = null;
            if (!data.isNull("announcement")) {
                announcement = data.getJSONObject("announcement");
            }
            // optString with a null fallback gives null only when the key is absent, which skips
            // the setter; an explicit JSON null comes back as the text "null" and is stored.
            String channel_name = data.optString("channel_name", null);
            if (channel_name != null) {
                checkData.setChannel_name(channel_name);
            }
            String sub_user_switch = data.optString("sub_user_switch", null);
            if (sub_user_switch != null) {
                checkData.setSub_user_switch(sub_user_switch);
            }
            // 解析下announcement中的对象
            if (announcement != null) {
                // Inside announcement, url is required; without it the exception aborts the parse,
                // and the returned bean then carries neither errno nor data.
                String url = announcement.getString("url");
                checkDataAnnouncement.setUrl(url);
                checkData.setAnnouncement(checkDataAnnouncement);
            } else {
                checkData.setAnnouncement(null);
            }
            // 解析下updateinfo中的对象
            if (updateinfo != null) {
                // All six fields are required; a single missing one aborts the parse in the same
                // way, so the result never holds a partly filled update object.
                String file_md5 = updateinfo.getString("file_md5");
                String is_force = updateinfo.getString("is_force");
                String message = updateinfo.getString("message");
                String url = updateinfo.getString("url");
                String versionCode = updateinfo.getString("versionCode");
                String versionName = updateinfo.getString("versionName");
                checkDataUpdateInfo.setFile_md5(file_md5);
                checkDataUpdateInfo.setIs_force(is_force);
                checkDataUpdateInfo.setMessage(message);
                checkDataUpdateInfo.setUrl(url);
                checkDataUpdateInfo.setVersionCode(versionCode);
                checkDataUpdateInfo.setVersionName(versionName);
                checkData.setUpdateinfo(checkDataUpdateInfo);
            } else {
                checkData.setUpdateinfo(null);
            }
            // errno and data are attached only here, after every nested field has parsed, so any
            // failure above leaves the bean with neither.
            checkVersionBean.setErrno(errno);
            checkVersionBean.setData(checkData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return checkVersionBean;
    }

    private ResultParser() {
    }

    /**
     * Creates the instance lazily and takes the class lock only while it is still null.
     */
    public static ResultParser getInstance() {
        if (instance == null) {
            synchronized (ResultParser.class) {
                if (instance == null) {
                    instance = new ResultParser();
                }
            }
        }
        return instance;
    }

    /**
     * A response with a data object is mapped whole by fastjson. One without it, such as an error
     * reply, yields a bean holding only errmsg and errno. Unlike the other account parsers, these
     * two are copied even when empty. The bean is created after both are read, so a missing errmsg
     * or errno returns null.
     */
    public static LoginResultInfo parseLoginResult(String data) {
        LoginResultInfo loginResultInfo = null;
        try {
            JSONObject result = new JSONObject(data);
            // optJSONObject gives null when data is absent, JSON null or not an object, so a reply
            // with "data":[] takes the error path.
            JSONObject jsonObject = result.optJSONObject("data");
            if (jsonObject != null) {
                loginResultInfo = JSON.parseObject(data, LoginResultInfo.class);
            } else {
                String errmsg = result.getString("errmsg");
                String errno = result.getString("errno");
                loginResultInfo = new LoginResultInfo();
                loginResultInfo.setErrmsg(errmsg);
                loginResultInfo.setErrno(errno);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return loginResultInfo;
    }

    /**
     * Returns null for null or empty input without parsing. Without a data object, the bean is
     * created before errmsg and errno are read, so a reply lacking either key still returns an
     * empty bean instead of null.
     */
    public static FindPasswordSetResultInfo parseFindPasswordSetResult(String data) {
        FindPasswordSetResultInfo findPasswordSetResultInfo = null;
        try {
            if (!TextUtils.isEmpty(data)) {
                JSONObject result = new JSONObject(data);
                JSONObject jsonObject = result.optJSONObject("data");
                if (jsonObject != null) {
                    findPasswordSetResultInfo = JSON.parseObject(data,
                            FindPasswordSetResultInfo.class);
                } else {
                    findPasswordSetResultInfo = new FindPasswordSetResultInfo();
                    String errmsg = result.getString("errmsg");
                    String errno = result.getString("errno");
                    // Both must be non-empty to be copied, so {"errno":"0","errmsg":""} produces a
                    // bean with neither field set.
                    if (!TextUtils.isEmpty(errmsg) && !TextUtils.isEmpty(errno)) {
                        findPasswordSetResultInfo.setErrmsg(errmsg);
                        findPasswordSetResultInfo.setErrno(errno);
                    }
                }
            } else {
                findPasswordSetResultInfo = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return findPasswordSetResultInfo;
    }

    /**
     * Follows the same flow as parseFindPasswordSetResult. Empty input gives null, a data object
     * is mapped whole, and otherwise a bean is returned that holds errmsg and errno only when both
     * are present and non-empty.
     */
    public static ObtainVerifyCodeResultBean parseObtainVerifyCodeResult(String data) {

        ObtainVerifyCodeResultBean obtainVerifyCodeResultBean = null;
        try {
            if (!TextUtils.isEmpty(data)) {
                JSONObject result = new JSONObject(data);
                JSONObject jsonObject = result.optJSONObject("data");
                if (jsonObject != null) {
                    obtainVerifyCodeResultBean = JSON.parseObject(data,
                            ObtainVerifyCodeResultBean.class);
                } else {
                    // Created before the keys are read, so a missing errmsg or errno still returns
                    // this empty bean.
                    obtainVerifyCodeResultBean = new ObtainVerifyCodeResultBean();
                    String errmsg = result.getString("errmsg");
                    String errno = result.getString("errno");
                    if (!TextUtils.isEmpty(errmsg) && !TextUtils.isEmpty(errno)) {
                        obtainVerifyCodeResultBean.setErrmsg(errmsg);
                        obtainVerifyCodeResultBean.setErrno(errno);
                    }
                }
            } else {
                obtainVerifyCodeResultBean = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return obtainVerifyCodeResultBean;
    }

    /**
     * Follows the same flow as parseFindPasswordSetResult, including the early empty-input check
     * and the empty bean returned when errmsg or errno is absent.
     */
    public static RegisterPhoneResultInfo parseRegisterPhoneResult(String data) {
        RegisterPhoneResultInfo registerPhoneResultInfo = null;
        try {
            if (!TextUtils.isEmpty(data)) {
                JSONObject result = new JSONObject(data);
                JSONObject jsonObject = result.optJSONObject("data");
                if (jsonObject != null) {
                    registerPhoneResultInfo = JSON.parseObject(data,
                            RegisterPhoneResultInfo.class);
                } else {
                    registerPhoneResultInfo = new RegisterPhoneResultInfo();
                    String errmsg = result.getString("errmsg");
                    String errno = result.getString("errno");
                    if (!TextUtils.isEmpty(errmsg) && !TextUtils.isEmpty(errno)) {
                        registerPhoneResultInfo.setErrmsg(errmsg);
                        registerPhoneResultInfo.setErrno(errno);
                    }
                }
            } else {
                registerPhoneResultInfo = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return registerPhoneResultInfo;
    }

    /**
     * Checks only for null, so an empty string reaches the JSONObject constructor, throws and
     * returns null. Here the bean is created after errmsg and errno are read, so a missing key
     * returns null rather than an empty bean.
     */
    public static RegisterUserResultInfo parseRegisterUserResult(String data) {
        RegisterUserResultInfo registerUserResultInfo = null;
        try {
            if (data != null) {
                JSONObject result = new JSONObject(data);
                JSONObject jsonObject = result.optJSONObject("data");
                if (jsonObject != null) {
                    registerUserResultInfo = JSON.parseObject(data,
                            RegisterUserResultInfo.class);
                } else {
                    String errmsg = result.getString("errmsg");
                    String errno = result.getString("errno");
                    registerUserResultInfo = new RegisterUserResultInfo();
                    if (!TextUtils.isEmpty(errmsg) && !TextUtils.isEmpty(errno)) {
                        registerUserResultInfo.setErrmsg(errmsg);
                        registerUserResultInfo.setErrno(errno);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return registerUserResultInfo;
    }

    /**
     * Has no input check, so null or empty input fails inside parsing and returns null. Without a
     * data object, the bean exists before errmsg and errno are read, so missing keys still return
     * an empty bean.
     */
    public static LoginOutResultInfo parseLoginOutResult(String data) {
        LoginOutResultInfo loginOutResultInfo = null;
        try {
            JSONObject result = new JSONObject(data);
            JSONObject jsonObject = result.optJSONObject("data");
            if (jsonObject != null) {
                loginOutResultInfo = JSON.parseObject(data, LoginOutResultInfo.class);
            } else {
                loginOutResultInfo = new LoginOutResultInfo();
                String errmsg = result.getString("errmsg");
                String errno = result.getString("errno");
                if (!TextUtils.isEmpty(errmsg) && !TextUtils.isEmpty(errno)) {
                    loginOutResultInfo.setErrmsg(errmsg);
                    loginOutResultInfo.setErrno(errno);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return loginOutResultInfo;
    }

    /**
     * The org.json object is built only to reject text that is not a JSON object, which returns
     * null; fastjson then maps the full response, error replies included.
     */
    public static PayInitResultInfo parsePayInitResult(String data) {
        PayInitResultInfo payInitResultInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            payInitResultInfo = JSON.parseObject(data, PayInitResultInfo.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return payInitResultInfo;
    }

    /**
     * Uses the same two-step parse as parsePayInitResult: null for text that is not a JSON object,
     * otherwise the fastjson mapping of the whole response.
     */
    public static PayUserInfoResultInfo parsePayUserInfoResult(String data) {
        PayUserInfoResultInfo payUserInfoResultInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            payUserInfoResultInfo = JSON.parseObject(data, PayUserInfoResultInfo.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return payUserInfoResultInfo;
    }

    /**
     * Uses the same two-step parse as parsePayInitResult, with no separate handling of error
     * replies.
     */
    public static PayResultInfo parsePayResult(String data) {
        PayResultInfo payResultInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            payResultInfo = JSON.parseObject(data, PayResultInfo.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return payResultInfo;
    }

    /**
     * Uses the same two-step parse as parsePayInitResult; a missing data object is not checked, so
     * the mapped bean may simply have no payload.
     */
    public static PayRechargeResultInfo parsePayRechargeResult(String data) {
        PayRechargeResultInfo payRechargeResultInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            payRechargeResultInfo = JSON.parseObject(data, PayRechargeResultInfo.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return payRechargeResultInfo;
    }

    /**
     * Uses the same two-step parse as parsePayInitResult, returning null only when either parser
     * throws.
     */
    public static PCWalletResultInfo parsePCWalletResult(String data) {
        PCWalletResultInfo pcWalletResultInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            pcWalletResultInfo = JSON.parseObject(data, PCWalletResultInfo.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return pcWalletResultInfo;
    }

    /**
     * Uses the same two-step parse as parsePayInitResult; the ad and user_info parts come from
     * whatever fastjson finds in the response.
     */
    public static BobbleResultInfo parseBobbleResult(String data) {
        BobbleResultInfo bobbleResultInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            bobbleResultInfo = JSON.parseObject(data, BobbleResultInfo.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bobbleResultInfo;
    }

    /**
     * Uses the same two-step parse as parsePayInitResult, returning null for null, empty or
     * malformed input.
     */
    public static PCPwdChangeResultInfo parsePCPwdChangeResult(String data) {
        PCPwdChangeResultInfo pcPwdChangeResultInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            pcPwdChangeResultInfo = JSON.parseObject(data, PCPwdChangeResultInfo.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return pcPwdChangeResultInfo;
    }

    /**
     * Uses the same two-step parse as parsePayInitResult, with errno and errmsg, if present, left
     * to fastjson's mapping.
     */
    public static PCPwdNoResultInfo parsePCPwdNoResult(String data) {
        PCPwdNoResultInfo pcPwdNoResultInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            pcPwdNoResultInfo = JSON.parseObject(data, PCPwdNoResultInfo.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return pcPwdNoResultInfo;
    }

}
