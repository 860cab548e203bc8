/*
 * Plain holder of one user's profile figures, all kept as strings: avatar, level maximum
 * experience, point balance, experience and level. UserInfoUpdateTask passes them to setText
 * without parsing, so whatever text is set is shown as is.
 */
package com.quatavo.sdk.bean;

/**
 * 小球用户信息
 */
public class BobbleUserInfo {

    private String avatar;
    /**
     * Upper experience bound of the current level. It is paired with user_exp to show, for
     * example, "120/500".
     */
    private String level_max_exp;
    private String point_balance;
    private String user_exp;
    private String user_level;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLevel_max_exp() {
        return level_max_exp;
    }

    public void setLevel_max_exp(String level_max_exp) {
        this.level_max_exp = level_max_exp;
    }

    public String getPoint_balance() {
        return point_balance;
    }

    public void setPoint_balance(String point_balance) {
        this.point_balance = point_balance;
    }

    public String getUser_exp() {
        return user_exp;
    }

    public void setUser_exp(String user_exp) {
        this.user_exp = user_exp;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }
}
