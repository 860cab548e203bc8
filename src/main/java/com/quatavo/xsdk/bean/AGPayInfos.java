/*
 * Mutable holder for one purchase order: order and product details, server, player and currency
 * data, plus a role snapshot. Callers fill it through setters. HISDKCheckPayInfoUtils.checkNull
 * then validates it, and HISDKGetPaySignUtils.getPaySign reads it to build the sorted parameter
 * string. Fields left unset stay null or zero, and they fail or show up that way in those two
 * methods.
 */
package com.quatavo.xsdk.bean;

/**
 * 支付相关信息
 */
public class AGPayInfos {

    private String _orderId;
    /**
     * Unit price. checkNull requires a multiple of 100 that is at least 1, and getPaySign
     * multiplies it by _proAmount to get the money field.
     */
    private float _proPrice;
    private String _proName;
    private String _proDes;
    private String _proId;
    /**
     * Quantity, which checkNull requires to be above zero; 0 is the default when unset.
     */
    private int _proAmount;
    private String _userServer;
    private String _serverName;
    private AGRolerInfo gameRolerInfo;
    /**
     * checkNull treats zero as missing, so any rate that is set must be non-zero.
     */
    private int _exchangeRate;
    private String _gameMoneyName;
    /**
     * Sent as user_id in the pay sign string.
     */
    private String _uid;
    /**
     * Sent as server_id only when it is neither null nor empty.
     */
    private String _payNoticeId;

    public AGPayInfos() {
        super();
    }

    public String get_payNoticeId() {
        return _payNoticeId;
    }

    public void set_payNoticeId(String _payNoticeId) {
        this._payNoticeId = _payNoticeId;
    }

    public int get_exchangeRate() {
        return _exchangeRate;
    }

    public void set_exchangeRate(int _exchangeRate) {
        this._exchangeRate = _exchangeRate;
    }

    public String get_gameMoneyName() {
        return _gameMoneyName;
    }

    public void set_gameMoneyName(String _gameMoneyName) {
        this._gameMoneyName = _gameMoneyName;
    }

    public AGRolerInfo getGameRolerInfo() {
        return gameRolerInfo;
    }

    public void setGameRolerInfo(AGRolerInfo gameRolerInfo) {
        this.gameRolerInfo = gameRolerInfo;
    }

    public String get_userServer() {
        return _userServer;
    }

    public void set_userServer(String _userServer) {
        this._userServer = _userServer;
    }

    public String get_orderId() {
        return _orderId;
    }

    public void set_orderId(String _orderId) {
        this._orderId = _orderId;
    }

    public float get_proPrice() {
        return _proPrice;
    }

    public void set_proPrice(float _proPrice) {
        this._proPrice = _proPrice;
    }

    public String get_proName() {
        return _proName;
    }

    public void set_proName(String _proName) {
        this._proName = _proName;
    }

    public String get_proDes() {
        return _proDes;
    }

    public void set_proDes(String _proDes) {
        this._proDes = _proDes;
    }

    public String get_proId() {
        return _proId;
    }

    public void set_proId(String _proId) {
        this._proId = _proId;
    }

    public int get_proAmount() {
        return _proAmount;
    }

    public void set_proAmount(int _proAmount) {
        this._proAmount = _proAmount;
    }

    public String get_serverName() {
        return _serverName;
    }

    public void set_serverName(String _serverName) {
        this._serverName = _serverName;
    }

    public String get_uid() {
        return _uid;
    }

    public void set_uid(String _uid) {
        this._uid = _uid;
    }

    @Override
    public String toString() {
        // String concatenation renders the nested role object through its toString, or as null
        // when unset.
        return "AGPayInfos [_orderId=" + _orderId + ", _proPrice=" + _proPrice
                + ", _proName=" + _proName + ", _proDes=" + _proDes
                + ", _proId=" + _proId + ", _proAmount=" + _proAmount
                + ", _userServer=" + _userServer + ", _serverName="
                + _serverName + ", gameRolerInfo=" + gameRolerInfo
                + ", _exchangeRate=" + _exchangeRate + ", _gameMoneyName="
                + _gameMoneyName + ", _uid=" + _uid + ", _payNoticeId="
                + _payNoticeId + "]";
    }

}
