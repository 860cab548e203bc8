/*
 * Holds a game role's id, name, grade, balance, VIP level, party and server id and name. Every
 * value is set through the constructor and there are no setters, so an instance does not change
 * after it is built. toString prints all eight fields, for example in logs.
 */
package com.quatavo.xsdk.bean;

/**
 * 游戏角色信息(角色上报、支付时使用)
 */
public class AGRolerInfo {

    private String role_Id;
    private String role_Name;
    private String role_Grade;
    private String role_Balance;
    private String role_Vip;
    private String role_UserParty;
    private String server_Id;
    private String server_Name;

    /**
     * All eight parameters are Strings in the order role id, name, grade, balance, VIP, party,
     * server id, server name. Swapping two arguments compiles without error and silently stores
     * values in the wrong fields.
     */
    public AGRolerInfo(String role_Id, String role_Name, String role_Grade, String role_Balance,
            String role_Vip, String role_UserParty, String server_Id, String server_Name) {
        this.role_Id = role_Id;
        this.role_Name = role_Name;
        this.role_Grade = role_Grade;
        this.role_Balance = role_Balance;
        this.role_Vip = role_Vip;
        this.role_UserParty = role_UserParty;
        this.server_Id = server_Id;
        this.server_Name = server_Name;
    }

    public String getRole_Id() {
        return role_Id;
    }

    public String getRole_Name() {
        return role_Name;
    }

    public String getRole_Grade() {
        return role_Grade;
    }

    public String getRole_Balance() {
        return role_Balance;
    }

    public String getRole_Vip() {
        return role_Vip;
    }

    public String getRole_UserParty() {
        return role_UserParty;
    }

    public String getServer_Id() {
        return server_Id;
    }

    public String getServer_Name() {
        return server_Name;
    }

    @Override
    public String toString() {
        return "AGRolerInfo [role_Id=" + role_Id + ", role_Name=" + role_Name
                + ", role_Grade=" + role_Grade + ", role_Balance=" + role_Balance
                + ", role_Vip=" + role_Vip + ", role_UserParty=" + role_UserParty
                + ", server_Id=" + server_Id + ", server_Name=" + server_Name + "]";
    }
}
