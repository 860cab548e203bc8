/*
 * Sends one form POST through HttpUtils on a shared thread pool and hands the response text to
 * onPostExecute on the main looper. A progress dialog can be shown while the request runs. run
 * creates the dialog and onPostExecute dismisses it, so a subclass that overrides onPostExecute
 * must call super or the dialog stays open.
 */
package com.quatavo.xsdk.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;

/**
 * 异步post请求：在后台线程把表单参数提交到url，在主线程回调onPostExecute(服务器返回信息，失败为null)
 */
public class TaskUtils {

	/**
	 * Shared by every instance, and a cached pool creates threads on demand, so requests that run
	 * at the same time do not queue behind each other.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	private Activity activity;
	private String url;
	private List<NameValuePair> params;
	private boolean showDialog;
	private String message;
	private ProgressDialog dialog;

	/**
	 * @param showDialog 请求期间是否显示进度框
	 * @param message 进度框提示文字
	 */
	public TaskUtils(Activity activity, String url, List<NameValuePair> params, boolean showDialog, String message) {
		this.activity = activity;
		this.url = url;
		this.params = params;
		this.showDialog = showDialog;
		this.message = message;
	}

	/**
	 * 开始请求
	 */
	public void run() {
		if (showDialog) {
			dialog = ProgressDialog.show(activity, null, message);
		}
		// Built before the hand-off so the worker thread can post its result back to the main
		// thread.
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				String result = null;
				// Any exception from the request leaves result null, and onPostExecute then
				// receives null.
				try {
					result = HttpUtils.post(url, params);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// result is assigned twice, so it is not effectively final; this final copy is
				// what the inner Runnable captures.
				final String postResult = result;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						onPostExecute(postResult);
					}
				});
			}
		});
	}

	/**
	 * 主线程回调，子类重写时先调用super关闭进度框
	 */
	protected void onPostExecute(String result) {
		// dialog stays null when showDialog was false.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
