/*
 * Sends blocking GET or form POST requests and returns the response body as text, or null when the
 * URL is empty or the status is not 200. Each call creates its own DefaultHttpClient and shuts its
 * connection manager down in finally, so no connection state is shared between calls. Network and
 * encoding errors propagate to the caller as exceptions. Request and response details are logged
 * only when AppConfig.DEBUG is true.
 */
package com.quatavo.xsdk.utils;

import android.text.TextUtils;

import com.quatavo.xsdk.config.AppConfig;

import java.net.URLDecoder;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 
 * 该类提供get/post方式请求服务器，并返回结果集
 * 
 */
public class HttpUtils {
	private static final String TAG = HttpUtils.class.getSimpleName();

	/**
	 * Relative path that is appended to getBaseUrl, whose trailing slash keeps the joined URL
	 * well-formed.
	 */
	private static final String pay_verify_url ="payment/createorderid/";
	
	private static final String login_verify_url = "login/checkchannel/";
	
	public static String getBaseUrl(){
		
			return "https://android.gamesdk.example/";
		
	}
	public static String getLoginVerify(){
		return getBaseUrl() + login_verify_url;
	}
	public static String getPayVerify(){
		return getBaseUrl() + pay_verify_url;
	} 

	/**
	 * 
	 * 请求服务器数据（post）
	 * 
	 * @param url
	 * @param params
	 * @return String result 服务器返回信息
	 */
	public static String post(String url, List<NameValuePair> params)
			throws Exception {
		String result = null;
		// An empty or null url returns null without sending any request.
		if (TextUtils.isEmpty(url)) {
			if(AppConfig.DEBUG){
				MyLog.e(TAG, "请求服务器数据（post）,url为null！", MyLog.getLine());
			}
			return result;
		} else {
			if(AppConfig.DEBUG){
				MyLog.d(TAG, "qhlog: post url>> " + url, MyLog.getLine());
			}
			
			printParams(params);
			HttpPost httpPost = new HttpPost(url);
			// Null or empty params send a POST with no body.
			if (params != null && params.size() > 0) {
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params,
						"UTF-8");
				httpPost.setEntity(entity);
			}

			HttpClient httpClient = new DefaultHttpClient();
			try {
				HttpResponse httpResponse = httpClient.execute(httpPost);
				// Any status other than 200 leaves result null, so callers cannot tell it apart
				// from an empty-url call.
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					result = EntityUtils.toString(httpResponse.getEntity());
					if (AppConfig.DEBUG) {
						// Decoding is for the log only, and result is returned undecoded.
						// Malformed percent sequences fall back to logging the raw text.
						try {
							MyLog.d(TAG,"qhlog: >> 服务器返回信息："+URLDecoder.decode(result,"UTF-8"), MyLog.getLine());
						} catch (IllegalArgumentException e) {
							MyLog.d(TAG,"qhlog: >> 服务器返回信息："+result, MyLog.getLine());
						}
					}
				} else {
					if (AppConfig.DEBUG) {
						MyLog.e(
								TAG,
								"qhlog: >> 服务器返回异常！status code = "
										+ httpResponse.getStatusLine()
												.getStatusCode(), MyLog.getLine());
					}
				}
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return result;
	}

	/**
	 * Each pair is followed by &, so the logged string ends with a trailing &.
	 */
	private static void printParams(List<NameValuePair> params) {
		if (AppConfig.DEBUG && params != null) {
			StringBuffer paramsStr = new StringBuffer();
			for (int i = 0; i < params.size(); i++) {
				paramsStr.append(params.get(i).toString() + "&");
			}
			if(AppConfig.DEBUG){
				MyLog.d(TAG, "qhlog: post params list>>" + paramsStr.toString(), MyLog.getLine());
			}
		}
	}

	/**
	 * 
	 * 请求服务器数据（get）
	 * 
	 * @param url
	 * @return String result 服务器返回信息
	 */
	public static String get(String url) throws Exception {
		String result = null;
		if (TextUtils.isEmpty(url)) {
			if(AppConfig.DEBUG){
				MyLog.e(TAG, "请求服务器数据（get）,url为null！", MyLog.getLine());
			}
			return result;
		} else {

			HttpGet httpGet = new HttpGet(url);
			if(AppConfig.DEBUG){
				MyLog.d(TAG, "请求服务器数据（get）：url = " + url, MyLog.getLine());
			}

			HttpClient httpClient = new DefaultHttpClient();
			try {
				HttpResponse httpResponse = httpClient.execute(httpGet);
			
				// Same rule as in post: only status 200 yields a body.
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					result = EntityUtils.toString(httpResponse.getEntity());
					if(AppConfig.DEBUG){
						MyLog.d(TAG, "服务器返回信息："+ result, MyLog.getLine());
					}
				} else {
					if(AppConfig.DEBUG){
						MyLog.e(TAG, "qhlog: >> 服务器返回异常！status code = "+ httpResponse.getStatusLine().getStatusCode(), MyLog.getLine());
						}
					}
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return result;
	}

}
