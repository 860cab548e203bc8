/*
 * Static helpers for an Android SDK: resource lookup by reflection over the app's R class, storage
 * and manifest metadata queries, cache cleanup and MD5 checks, RSA encryption, network, root and
 * device checks, and processing of a login response. handleLoginResult is the central flow. It
 * parses the JSON through ResultParser, copies passport fields into static SdkConfig fields, and
 * stores the account through AccountDbHelper and the "queryCondition" preferences. It then
 * notifies SdkConfig.loginListener and closes or re-shows the dialog through DialogPresenter.
 * Instances, unlike the static helpers, wrap a Context and keep a floating view's x/y position in
 * the "prefer_floating" preferences.
 */
package com.quatavo.sdk.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.bean.BobbleResultData;
import com.quatavo.sdk.bean.LoginResultInfo;
import com.quatavo.sdk.bean.UserInfoLogin;
import com.quatavo.sdk.db.AccountDbHelper;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.Cipher;

public class CommonUtils {
	/**
	 * Read only by getPrefs, so it must be non-null before any instance method is called.
	 */
	private Context context;

	public CommonUtils(Context context) {
		this.context = context;
	}

	/**
	 * getIdentifier returns 0 when the package has no drawable with this name, so callers must
	 * treat 0 as not found.
	 */
	public static int getDrawableId(Activity context, String name) {
		return context.getResources().getIdentifier(name, "drawable",
				context.getPackageName());
	}

	/**
	 * Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 3dp at
	 * density 1.5 is 4.5 + 0.5 = 5.0, giving 5 instead of 4.
	 */
	public static int dpToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Finds the nested R class for the type and reads its static int field. If the class
	 * <package>.R, the type or the field is missing, the exception is caught and 0 is returned.
	 */
	public static int getResourceId(Context context, String resourceType,
			String name) {
		String packageName = context.getPackageName();
		int resId = 0;
		Class<?> target = null;
		Class<?>[] classes = null;

		try {
			classes = Class.forName(packageName + ".R").getClasses();

			for (int i = 0; i < classes.length; i++) {
				// Nested class names look like pkg.R$style, so element 1 after splitting on '$' is
				// the type name being compared.
				if (classes[i].getName().split("\\$")[1].equals(resourceType)) {
					target = classes[i];
					break;
				}
			}

			if (target != null) {
				// The field is static, so the object passed to getInt is not used to resolve it.
				resId = target.getField(name).getInt(
						target);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return resId;
	}

	public static String getStoragePath(Context context) {
		String path;
		File storage;
		// Returns the external storage root when it is mounted and writable; otherwise it returns
		// the app-private files directory, which needs no storage permission.
		if (Environment.MEDIA_MOUNTED
				.equals(Environment.getExternalStorageState())
				&& Environment.getExternalStorageDirectory().canWrite()) {
			storage = Environment.getExternalStorageDirectory();

			path = storage.getPath();
		} else {
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())
					&& Environment.getExternalStorageDirectory()
							.canWrite()) {
				storage = Environment.getExternalStorageDirectory();
				path = storage.getPath();
			} else {
				path = context.getFilesDir().getAbsolutePath();
			}
		}

		return path;
	}

	/**
	 * Numeric or boolean meta-data values come back as their toString text. A null context, blank
	 * key, absent key or any exception all yield "", never null.
	 */
	public static String getMetaData(Context context, String metaKey) {
		String metaVal = null;
		if (context == null) {
			return "";
		}
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);

			if (!isBlank(metaKey)) {
				// When the manifest declares no meta-data, metaData is null; the
				// NullPointerException is caught and the method returns "".
				Object obj = appInfo.metaData.get(metaKey);

				if (obj != null) {
					metaVal = obj.toString();
				}
			}
		} catch (Exception e) {
		}

		if (metaVal == null)
			metaVal = "";

		return metaVal;
	}

	/**
	 * Emits two lowercase hex digits per byte, high nibble first. Byte 0xAB (-85) sign-extends on
	 * the shift, but masking with 0x0f still gives a, then b, so "ab". A null or empty array
	 * returns null, not "".
	 */
	private static String bytesToHex(byte[] data) {
		StringBuilder buf = new StringBuilder("");

		if (data != null && data.length > 0) {
			for (int i = 0; i < data.length; ++i) {
				buf.append(Integer.toHexString((data[i] >> 4) & 0x0f));
				buf.append(Integer.toHexString(data[i] & 0x0f));
			}

			return buf.toString();
		} else {
			return null;
		}
	}

	/**
	 * Runs every command through one shell process and returns all output lines. Exceptions are
	 * printed and the lines read so far are returned; the process is destroyed in finally.
	 */
	private static ArrayList<String> execCommand(String shell, ArrayList<String> commandArray) {
		ArrayList<String> result = new ArrayList<String>();
		Process process = null;
		try {
			process = Runtime.getRuntime().exec(shell);
			BufferedOutputStream os = new BufferedOutputStream(process
					.getOutputStream());
			BufferedReader is = new BufferedReader(new InputStreamReader(
					process.getInputStream()));
			for (String command : commandArray) {
				// Redirecting stderr into stdout lets error text such as "No such file" reach the
				// reader as well.
				os.write((command + " 2>&1\n").getBytes());
			}
			// The trailing exit ends the shell, so readLine reaches end of stream; without it the
			// read loop would block waiting for more output.
			os.write("exit\n".getBytes());
			os.flush();
			String line;
			while ((line = is.readLine()) != null) {
				result.add(line);
			}
			process.waitFor();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
			if (process != null) {
				process.destroy();
			}
		}

		return result;
	}

	/**
	 * Walks the tree recursively and deletes only expired files; directories stay in place even
	 * after they are emptied.
	 */
	private static void deleteOldFiles(long expireTime, File file) {
		for (File child : file.listFiles()) {
			if (child.exists()) {
				if (child.isFile()) {
					deleteIfExpired(expireTime, child);
				} else {
					deleteOldFiles(expireTime,
							new File(child.getAbsolutePath()));
				}
			}
		}
	}

	/**
	 * result must be non-null because its errmsg is read first. The prompt is appended to the
	 * server message, and the dialog is re-shown centered and cancelable. The cancel listener is
	 * attached only when dialog exists.
	 */
	private static void showLoginError(Context context, AlertDialog dialog,
			TextView reminderTextview, View viewback, LoginResultInfo result) {
		if (SdkConfig.loginListener != null) {
			SdkConfig.loginListener.onLoginFailed(result.getErrmsg());
		}
		reminderTextview.setText(result.getErrmsg() + ",请重新输入登录。");
		DialogPresenter dp = new DialogPresenter(dialog, context);
		dp.showCentered(viewback, false);
		if (dialog != null) {
			dialog.setOnCancelListener(new LoginCancelListener(context));
		}
	}
	
	

	public static void bindClearButton(EditText edit, ImageView clearBtn) {
		edit.addTextChangedListener(new VisibilityTextWatcher(clearBtn));
	}
	
	/**
	 * 清除缓存目录中过期的文件
	 * 
	 * @param directory
	 *            要清理的目录
	 * @param cacheLife
	 *            未使用，过期时间固定为 1296000 毫秒
	 */
	public static void cleanCacheDir(String directory, long cacheLife) {
		// The constant comparison is never true, so only an empty path returns early here.
		if ("".equals(directory) || 1296000L <= 0) {
			return;
		}
		File savdir = new File(directory);
		if (!savdir.exists()) {
			return;
		}

		if (savdir.isFile()) {
			// Worked number: a file last modified 1,300,000 ms ago is deleted because 1,300,000 >
			// 1,296,000, while one 1,000,000 ms old is kept.
			deleteIfExpired(1296000L, savdir);
		} else {
			deleteOldFiles(1296000L, savdir);
		}

	}

	/**
	 * Deletes a file, or a directory with everything in it; true when nothing is left.
	 */
	public static boolean deleteFile(File file) {
		// A missing path counts as success, as does an existing path that is neither file nor
		// directory. The children's results are ignored; the directory's own delete result is
		// returned, and it is false if any child remained.
		if (file.exists()) {
			if (file.isFile()) {
				boolean deleteResult = file.delete();
				return deleteResult;
			} else {
				if (file.isDirectory()) {
					File files[] = file.listFiles();
					for (File child : files) {
						deleteFile(child);
					}
					return file.delete();
				} else {
					return true;
				}
			}
		}
		return true;
	}
	
	/**
	 * 判断文件是否存在
	 */
	public static boolean fileExists(String path) {
	    return new File(path).exists();
	}

	/**
	 * Returns true only for errno 0 with non-null data; every other path returns false. Errors
	 * 2001 to 2003 share showLoginError, 2011 reports errmsg, and unlisted codes return false
	 * silently.
	 */
	public static boolean handleLoginResult(String json, Context context,
			AlertDialog dialog, int loginType, TextView reminderView,
			View viewback, String name) {
		if (!TextUtils.isEmpty(json)) {
			ResultParser.getInstance();
			LoginResultInfo result = ResultParser.parseLoginResult(json);
			BobbleResultData bdata = new BobbleResultData();

			if (result == null || result.getErrno() == null
					|| TextUtils.isEmpty(result.getErrno())) {
				return false;
			}
			// Integer.valueOf throws NumberFormatException for a non-numeric errno, and this
			// method does not catch it.
			switch (Integer.valueOf(result.getErrno())) {
			case 0:
				if (result.getData() != null) {
					// The typed name is saved before the passport check, so it is stored even when
					// the response carries no passport.
					saveQueryCondition(context, "username", name);
					SdkConfig.username = name;
					if (result.getData().getFloat_conf() != null&& result.getData().getFloat_conf().size()>0) {
						bdata.setFloat_conf(result.getData().getFloat_conf());
					}
					if (result.getData().getAd() != null) {
						bdata.setAd(result.getData().getAd());
					}
					// bdata is always a new object, so the global bobble data is replaced on every
					// successful login and its images are always cached. Missing or empty
					// float_conf and a null ad are left unset.
					SdkConfig.bobbleResult=bdata;
					if (bdata != null) {
						UserInfoCallback uc = new UserInfoCallback();
						uc.cacheBobbleImages(SdkConfig.bobbleResult);
					}
					// The static SdkConfig fields set here are the single source for the database
					// write, the listener's UserInfoLogin and later SDK calls, so they must be
					// filled before those steps.
					if (result.getData().getPassport() != null) {
						UserInfoLogin userInfo = new UserInfoLogin();
						SdkConfig.guid = result.getData().getPassport()
								.getGuid();
						SdkConfig.lastLogin = result.getData().getPassport()
								.getLast_login();
						SdkConfig.passportId = result.getData().getPassport()
								.getPassport_id();
						SdkConfig.currentUserName = result.getData().getPassport()
								.getSub_user_name();
						SdkConfig.telBindedStatus = result.getData()
								.getPassport().getTel_binded_status();
						SdkConfig.thisLogin = result.getData().getPassport()
								.getThis_login();
						SdkConfig.token = result.getData().getPassport()
								.getToken();
						SdkConfig.tokenKey = result.getData().getPassport()
								.getToken_key();
						SdkConfig.userName = result.getData().getPassport()
								.getUser_name();
						SdkConfig.userTel = result.getData().getPassport()
								.getUser_tel();
						SdkConfig.userGuid = result.getData().getPassport()
								.getUser_guid();

						Logger.getInstance();
						Logger.debug("AGSdkLog",
								"登录subname=" + SdkConfig.currentUserName);

						userInfo.setToken_key(SdkConfig.tokenKey);
						userInfo.setUsername(SdkConfig.userName);
						userInfo.setUid(SdkConfig.guid);
						saveQueryCondition(context, "account", SdkConfig.guid);
						AccountDbHelper helper = new AccountDbHelper(context);

						// One row is kept per guid: insert when none is stored, otherwise update.
						// The update path does not pass userName or extraInfo.
						String savedAccount = helper.queryAccount(SdkConfig.guid);
						if (TextUtils.isEmpty(savedAccount)) {
							helper.insertAccount(SdkConfig.guid,
									SdkConfig.lastLogin, SdkConfig.passportId,
									SdkConfig.currentUserName,
									SdkConfig.telBindedStatus,
									SdkConfig.thisLogin, SdkConfig.token,
									SdkConfig.tokenKey, SdkConfig.userName,
									SdkConfig.userTel, SdkConfig.userGuid,
									SdkConfig.extraInfo, name);
						} else {

							helper.updateAccount(SdkConfig.guid, SdkConfig.token,
									SdkConfig.thisLogin, SdkConfig.lastLogin,
									SdkConfig.passportId, SdkConfig.currentUserName,
									SdkConfig.telBindedStatus,
									SdkConfig.tokenKey, SdkConfig.userTel,
									SdkConfig.userGuid, name);
						}
						if (SdkConfig.loginListener != null) {
							SdkConfig.loginListener.onLoginSuccess(userInfo);
						}
						Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
						// loginType 1 only cancels the dialog. Other types clear ActivityStack,
						// check the network, and, when the server sent a message, post
						// LoginDelayTask 1000 ms later. new Handler() needs a Looper on the
						// calling thread, normally the main thread.
						if (loginType == 1) {
							if (dialog != null) {
								dialog.cancel();
							}
						} else {
							ActivityStack.clear();

							UserInfoCallback.checkNetwork(context,
									reminderView, viewback, dialog);

							// 延迟显示消息框
							if (result.getData().getMessage() != null) {
								new Handler().postDelayed(new LoginDelayTask(context, result), 1000);
							}
						}
					}

					// Reached with a non-null data even when passport is missing, so true does not
					// guarantee that SdkConfig was updated.
					return true;
				}
				break;
			case 2001:
				showLoginError(context, dialog, reminderView, viewback, result);
				break;
			case 2002:
				showLoginError(context, dialog, reminderView, viewback, result);
				break;
			case 2003:
				showLoginError(context, dialog, reminderView, viewback, result);
				break;
			case 2011:
				// An empty errmsg for 2011 produces no callback and no UI, and the method falls
				// through to false.
				if (result.getErrmsg() != null
						&& !TextUtils.isEmpty(result.getErrmsg())) {
					if (SdkConfig.loginListener != null) {
						SdkConfig.loginListener.onLoginFailed(result.getErrmsg());
					}
					if (loginType == 1) {
						Toast.makeText(context, result.getErrmsg(),
								Toast.LENGTH_SHORT).show();
					} else {
						reminderView.setText(result.getErrmsg());
						DialogPresenter dp = new DialogPresenter(dialog,
								context);
						dp.showCentered(viewback, false);
					}
				}
				break;
			}
		}
		return false;
	}

	/***
	 * @return true md5校验成功
	 */
	public static boolean checkFileMd5(String filePath, String md5) {
		// Reads in 4096-byte chunks until the byte count reaches the length taken at open, e.g.
		// 10,000 bytes read as 4096 + 4096 + 1808. Thread.interrupted stops the loop early and
		// clears the flag. A missing file, null md5 or any other exception gives false.
		MessageDigest digest = null;
		boolean flag = false;
		InputStream in = null;
		try {
			digest = MessageDigest.getInstance("MD5");
			File f = new File(filePath);
			in = new FileInputStream(f);
			byte[] buffer = new byte[4096];
			int len;
			long curPos = 0;
			long fileSize = f.length();
			while (curPos < fileSize
					&& !Thread.interrupted()) {
				len = in.read(buffer);

				curPos = curPos + len;

				digest.update(buffer, 0, len);
			}
			String newMd5 = bytesToHex(digest.digest()).toLowerCase();
			if (newMd5.equals(md5.toLowerCase())) {
				flag = true;
			}
		} catch (Exception e) {
			return flag;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return flag;
	}

	/**
	 * Decodes the Base64 key as an X.509 public key and encrypts the UTF-8 bytes with PKCS#1 v1.5
	 * padding. Input is limited to the key size minus 11 bytes, e.g. 245 bytes for a 2048-bit key;
	 * longer data fails in doFinal and null is returned. Output is Base64 without line breaks.
	 */
	public static String rsaEncrypt(String data, String base64KeyStr) {
		String encryptedResult = null;
		try {

			byte[] pkcsBytes = Base64.decode(base64KeyStr, Base64.DEFAULT);
			X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(
					pkcsBytes);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			PublicKey pKey = keyFactory.generatePublic(x509EncodedKeySpec);

			Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			rsa.init(Cipher.ENCRYPT_MODE, pKey);

			byte[] encryptedBytes = rsa.doFinal(data.getBytes("UTF-8"));

			encryptedResult = new String(Base64.encode(encryptedBytes, Base64.NO_WRAP));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return encryptedResult;
	}

	/**
	 * Deletes only when strictly more than expiredTime ms have passed since the last modification;
	 * the delete result is not checked.
	 */
	private static void deleteIfExpired(long expiredTime, File file) {
		long fileTime = file.lastModified();
		long curTime = System.currentTimeMillis();
		if (curTime - fileTime > expiredTime) {
			file.delete();
		}
	}

	
	
	
	/**
	 * Wi-Fi is tested first and mobile only when Wi-Fi is down. Any other network type, such as
	 * Ethernet, is not counted, so the method returns false for it.
	 */
	public static boolean isNetworkConnected(Context context) {  
        boolean isWifi = false;
        boolean isMobile = false;
        NetworkInfo wifiNetInfo = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetInfo == null || !wifiNetInfo.isConnected()) {  
        	Log.i("NetUtils", "Wifi网络未连接");
        } else {  
        	isWifi = true;
        	
        	Log.i("NetUtils", "Wifi网络已连接");
        } 
        // 未连接 Wifi 时再检查移动网络
        if(!isWifi){
        	NetworkInfo mobNetInfo = ((ConnectivityManager) context
        			.getSystemService(Context.CONNECTIVITY_SERVICE))
        			.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        	
        	if (mobNetInfo == null || !mobNetInfo.isConnected()) {  
        		Log.i("NetUtils", "移动网络未连接");
        	} else {  
        		isMobile = true;
        		
        		Log.i("NetUtils", "移动网络已连接");
        	} 
        }
        if(isWifi||isMobile){
        	return true;
        }else{
        	return false;
        }
    }  
	
	
	/**
	 * Unlike isEmpty, whitespace counts as blank here: " " gives true here but false in isEmpty.
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}
	
	/** 
     * 获取int[]资源 
     * 
     * @param resourceType 资源类型 
     *            例如drawable、string、layout、anim等等 
     * @param name 资源名称 
     */  
    public static int[] getResourceIntArray(Context context,String resourceType, String name) {  
        String packageName = context.getPackageName();  
        Class<?> target = null;  
        Class<?>[] classes = null;  
  
        try {  
            classes = Class.forName(packageName + ".R").getClasses();  
  
            for (int i = 0; i < classes.length; i++) {  
                if (classes[i].getName().split("\\$")[1].equals(resourceType)) {  
                    target = classes[i];  
                    break;  
                }  
            }  
  
            if (target != null&&target.getField(name).get(target)!=null&&target.getField(name).get(target).getClass().isArray()) {  
                return (int[]) target.getField(name).get(target);  
            }  
  
        } catch (Exception e) {  
            e.printStackTrace();  
        }  
  
        return null;  
    }  
        
	
	
	
	
	/**
	 * Reads the framework's internal R$dimen.status_bar_height id by reflection and converts it to
	 * pixels; 0 is returned when any step fails.
	 */
	public static int getStatusBarHeight(Context context) {  
        int result = 0;  
        try {  
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");  
            Object dimen = dimenClass.newInstance();  
            int resourceId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimen).toString());  
            result = context.getResources().getDimensionPixelSize(resourceId);  
        } catch (Exception e) {  
            e.printStackTrace();  
        }  
        return result;  
    }  
	
	/**
	 * 保存查询条件
	 */
	public static void saveQueryCondition(Context subactivity,
			String condition, String infoId) {
		// Writes one key into the "queryCondition" file. commit() writes synchronously, so a
		// following read sees the value; handleLoginResult stores "username" and "account" here.
		SharedPreferences preferences = subactivity
				.getSharedPreferences("queryCondition", Context.MODE_PRIVATE);
		SharedPreferences.Editor conditionEditor = preferences.edit();
		conditionEditor.putString(condition, infoId);
		conditionEditor.commit();
	}
	
	/**
	 * 判断设备是否root
	 */
	public static boolean isRooted() {

		// A null PATH makes split throw, and isRooted does not catch it.
		String path = System.getenv("PATH");

		ArrayList<String> commandArray = new ArrayList<String>();

		// Builds one ls per PATH entry, e.g. "/sbin:/system/bin" gives "ls -l /sbin/su" and "ls -l
		// /system/bin/su".
		String[] pathArray = path.split(":");
		for (int i = 0; i < pathArray.length; i++) {
			commandArray.add("ls -l " + pathArray[i] + "/su");
		}
		ArrayList<String> result = execCommand("/system/bin/sh", commandArray);

		String checkResult = "";
		// Lines are joined with no separator, so the match can span line ends.
		for (int i = 0; i < result.size(); i++) {
			checkResult += result.get(i);
		}

		// True only for an su binary with setuid and setgid bits owned by root:root, and only in
		// this exact ls column spacing.
		if (checkResult.contains("-rwsr-sr-x root     root")) {
			return true;
		}

		return false;
	}
	
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	private SharedPreferences getPrefs() {
		return context.getSharedPreferences("prefer_floating",
				Context.MODE_PRIVATE);
	}

	public static boolean containsSpecialChars(String word) {
		// Matches one ASCII or full-width punctuation character; letters, digits, spaces, '-', '_'
		// and '"' are not in the class, so "user_name-1" gives false and "a.b" gives true. A null
		// word throws.
		String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(word);
		return m.find();
	}

	/**
	 * 读取渠道信息
	 */
	public static String[] readChannelInfo(Context context) {
		// Uses the first APK entry whose name starts with "META-INF/7659", splits it on "7659sep"
		// and keeps each piece's text after its first '_'. Example:
		// "META-INF/7659x_abc7659sepy_d_e" gives {"abc", "d_e"}. Without such an entry, info stays
		// "" and the result is {"", ""}.
		String apkPath = context.getApplicationInfo().sourceDir;
		ZipFile zipfile = null;
		String info = "";
		try {
			zipfile = new ZipFile(apkPath);
			Enumeration<?> entries = zipfile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = ((ZipEntry)entries.nextElement());
				String entryName = entry.getName();
				if (entryName.startsWith("META-INF/7659")) {
					info = entryName;
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (zipfile != null) {
				try {
					zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		String[] channelTypeStrings = info.split("7659sep");
		if (channelTypeStrings != null && channelTypeStrings.length > 0) {
			String[] channelArray = new String[] { "", "" };
			for (int i = 0; i < channelTypeStrings.length; i++) {
				String[] arr = channelTypeStrings[i].split("_");
				if (arr != null && arr.length >= 2) {
					channelArray[i] = channelTypeStrings[i].substring(arr[0]
							.length() + 1);
				}
			}
			return channelArray;
		}
		return null;
	}

	private SharedPreferences.Editor getPrefsEditor() {
		return getPrefs().edit();
	}

	/**
	 * Returns "" for a null context and falls back to the context's own name when the PackageInfo
	 * lookup fails.
	 */
	public static String getPackageName(Context context) {
		if (context == null) {
			return "";
		}
		PackageManager manager = context.getPackageManager();
		String packageName;
		try {
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			packageName = info.packageName;
		} catch (PackageManager.NameNotFoundException e) {
			packageName = context.getPackageName();
		}
		return packageName;
	}

	public static boolean isPhoneNumber(String phoneNum) {
		// Only 11-digit numbers starting with 1 and then 3, 4, 5, 7 or 8 are accepted. A null input
		// throws.
		Pattern p = Pattern.compile("^[1][34578][0-9]{9}$");
		Matcher m = p.matcher(phoneNum);
		return m.matches();
	}

	public static int getVersionCode(Context context) {
		// 1 is returned when context is null or the package lookup fails.
		int versionCode = 1;
		if (context != null) {
			try {
				PackageManager manager = context.getPackageManager();
				PackageInfo info = manager.getPackageInfo(
						context.getPackageName(), 0);
				versionCode = info.versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return versionCode;
	}

	/**
	 * Returns null, not "", when READ_PHONE_STATE is not granted to this package; "" is returned
	 * only for a null context.
	 */
	public static String getDeviceId(Context context) {
		if (context == null) {
			return "";
		}
		String deviceId = null;
		TelephonyManager manager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		PackageManager pm = context.getPackageManager();
		int permission = pm.checkPermission(
				Manifest.permission.READ_PHONE_STATE, context.getPackageName());
		if (permission == PackageManager.PERMISSION_GRANTED) {
			deviceId = manager.getDeviceId();
		}
		return deviceId;
	}

	public static boolean isTablet(Context context) {
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();
		// The diagonal in pixels divided by 160 × density gives inches. For 1920×1200 at density
		// 2.0, the diagonal is √5,126,400 ≈ 2264 px, and 2264 / 320 ≈ 7.08, which is 6.5 or more,
		// so the method returns true.
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		double x = Math.pow(dm.widthPixels, 2);
		double y = Math.pow(dm.heightPixels, 2);
		double screenInches = Math.sqrt(x + y) / (160 * dm.density);
		if (screenInches >= 6.5) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns 0.0 until setFloatX has stored a value; setFloatX and setFloatY commit synchronously
	 * into the same "prefer_floating" file.
	 */
	public float getFloatX() {
		return getPrefs().getFloat("float_x", 0.0F);
	}

	public void setFloatX(float x) {
		SharedPreferences.Editor edit = getPrefsEditor();
		edit.putFloat("float_x", x);
		edit.commit();
	}

	public float getFloatY() {
		return getPrefs().getFloat("float_y", 0.0F);
	}

	public void setFloatY(float y) {
		SharedPreferences.Editor edit = getPrefsEditor();
		edit.putFloat("float_y", y);
		edit.commit();
	}
}
