/*
 * Process-wide static settings: a debug switch, numeric status codes for SDK callbacks, metadata
 * key names, and the channel values that other classes read at run time.
 */
package com.quatavo.xsdk.config;

/**
 * 应用程序配置类：存储应用程序相关信息
 */
public class AppConfig {

	/**
	 * Gates all debug logging in the utility classes, including the full pay sign and the login
	 * payload.
	 */
	public static boolean DEBUG = false;
    public static String VersionNum = "2.2.1";

	/**
	 * Generic result codes, kept separate from the numeric event codes below.
	 */
	public static final int XSDK_CODE_SUCCESS = 0;					//SDK状态成功编码
	public static final int XSDK_CODE_FAIL = -1;					//SDK状态失败编码

	public static final int LOGIN_SUCCESS = 1;						//登入成功
	public static final int LOGIN_FAIL = 2;							//登入失败
	public static final int LOGIN_CANCEL = 3;						//登入取消

	public static final int ORDER_COMMIT = 4;						//订单提交
	public static final int LOGIN_VARIFY = 5; 						//登陆验证

    public static final int LOGOUT_SUCCESS = 6;						//注销成功
	public static final int LOGOUT_FAIL = 7;						//注销失败

    public static final int EXIT_SUCCESS = 8;                       //退出成功
    public static final int EXIT_FAIL = 9;                          //退出失败

    public static final int INIT_SUCCESS = 16;							//初始化成功
    public static final int INIT_FAIL = 17;							//初始化失败

	public static final int PAYPARAMS = 18;							//支付参数
	public static final int PAY_ERRORCODE_PARAMS = 19;
	public static final int PAY_OK = 20;
	public static final int PAY_FAIL = 21;
	public static final int PAY_CANCEL = 22;
	public static final int PAY_INPROCESS = 23;
   

	/**
	 * Key name strings only. The values they correspond to are held in the mutable fields below.
	 */
	public static final String META_NAME_GAMEID = "HI_GAMEID"; //游游戏唯一标识
	public static final String META_NAME_GAMEKEY = "HI_GAMEKEY";
	public static final String META_NAME_GAMENAME = "GAMENAME"; //游戏名称
	public static final String META_NAME_CHANNEL = "CHANNEL";//渠道值
	public static final String META_NAME_CHANNELID = "CHANNELID"; //渠道ID
	public static final String META_NAME_APPID = "APPID"; //渠道后台分配APPID
	public static final String META_NAME_APPKEY = "APPKEY"; //渠道后台分配APPKEY
	public static final String META_NAME__APPSECRET = "APPSECRET"; //渠道后台分配APPSECRET
	public static final String META_NAME_GAMESCREEN = "GAMESCREEN";
	public static final String META_NAME_SIGNKEY = "SIGNKEY";//签名key
	public static final String META_NAME_PRIVATEKEY = "PRIVATEKEY";
	public static final String META_NAME_PUBLICKEY = "PUBLICKEY";

	
	/**
	 * Null until assigned. NetConfig.roleUrl, getPaySign and LoginResultToken all read it, and
	 * they embed the text null if it is unset.
	 */
	public static String GAMEID; //游游戏唯一标识
	public static String GAMEKEY;
	public static String GAMENAME; //游戏名称
	public static String CHANNEL;//渠道值
	public static String CHANNELID; //渠道ID
	public static String APPID; //渠道后台分配APPID
	public static String APPKEY; //渠道后台分配APPKEY
	public static String APPSECRET; //渠道后台分配APPSECRET
	public static boolean ISLANDSCAPE = true; //游戏是否是横屏，true横屏，false竖屏（默认为横屏）
	public static String SIGNKEY;//签名key
	public static String PRIVATEKEY;
	public static String PUBLICKEY;
	
	public AppConfig() {
		super();
	}

}
