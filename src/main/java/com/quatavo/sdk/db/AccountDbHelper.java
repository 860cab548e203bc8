/*
 * Caches logged-in accounts in a local SQLite table so they can be offered again for automatic
 * login. Each row is keyed by the account column, and the callers' comment calls that value the
 * guid. Every method opens its own database handle and closes it before returning, so no
 * connection is held between calls. insertAccount writes or replaces a full row, updateAccount
 * refreshes the login fields of an existing row, and the query methods turn rows into
 * LoginAutoParams through toParams.
 */
package com.quatavo.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quatavo.sdk.bean.LoginAutoParams;
import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地账号缓存，一行一个通行证(以guid为账号)，供自动登录使用
 */
public class AccountDbHelper extends SQLiteOpenHelper {
    private static final String TABLE = "account";

    public AccountDbHelper(Context context) {
        super(context, "anguo_account.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because account is the PRIMARY KEY, each account has at most one row, and inserting it
        // again hits the conflict that insertAccount resolves by replacement.
        db.execSQL("CREATE TABLE " + TABLE + " (account TEXT PRIMARY KEY, last_login TEXT, passport_id TEXT,"
                + " sub_user_name TEXT, tel_binded_status TEXT, this_login TEXT, token TEXT, token_key TEXT,"
                + " user_name TEXT, user_tel TEXT, user_guid TEXT, extra_info TEXT, input_account TEXT, plat_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any schema version change drops the table together with every cached account. Users then
        // have to log in by hand again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * CONFLICT_REPLACE deletes the existing row for this account and inserts a new one, so this
     * works as an upsert. plat_id always comes from SdkConfig.platId rather than from a parameter.
     */
    public void insertAccount(String account, String lastLogin, String passportId, String subUserName,
                              String telBindedStatus, String thisLogin, String token, String tokenKey,
                              String userName, String userTel, String userGuid, String extraInfo, String inputAccount) {
        ContentValues values = new ContentValues();
        values.put("account", account);
        values.put("last_login", lastLogin);
        values.put("passport_id", passportId);
        values.put("sub_user_name", subUserName);
        values.put("tel_binded_status", telBindedStatus);
        values.put("this_login", thisLogin);
        values.put("token", token);
        values.put("token_key", tokenKey);
        values.put("user_name", userName);
        values.put("user_tel", userTel);
        values.put("user_guid", userGuid);
        values.put("extra_info", extraInfo);
        values.put("input_account", inputAccount);
        values.put("plat_id", SdkConfig.platId);
        SQLiteDatabase db = getWritableDatabase();
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    /**
     * Changes only an existing row: if no row matches account, update affects 0 rows and nothing
     * is stored. user_name and extra_info are not touched, so they keep the values set at insert
     * time.
     */
    public void updateAccount(String account, String token, String thisLogin, String lastLogin, String passportId,
                              String subUserName, String telBindedStatus, String tokenKey, String userTel,
                              String userGuid, String inputAccount) {
        ContentValues values = new ContentValues();
        values.put("token", token);
        values.put("this_login", thisLogin);
        values.put("last_login", lastLogin);
        values.put("passport_id", passportId);
        values.put("sub_user_name", subUserName);
        values.put("tel_binded_status", telBindedStatus);
        values.put("token_key", tokenKey);
        values.put("user_tel", userTel);
        values.put("user_guid", userGuid);
        values.put("input_account", inputAccount);
        values.put("plat_id", SdkConfig.platId);
        SQLiteDatabase db = getWritableDatabase();
        db.update(TABLE, values, "account=?", new String[]{account});
        db.close();
    }

    /**
     * 返回已缓存的账号，没有时返回null
     */
    public String queryAccount(String account) {
        String result = null;
        SQLiteDatabase db = getReadableDatabase();
        // String.valueOf turns a null account into the text "null", so a null argument matches
        // only a row whose key is literally "null" instead of throwing.
        Cursor c = db.query(TABLE, new String[]{"account"}, "account=?", new String[]{String.valueOf(account)}, null, null, null);
        if (c.moveToFirst()) {
            result = c.getString(0);
        }
        c.close();
        db.close();
        return result;
    }

    /**
     * Returns null when no row matches; otherwise the first matching row, which is the only one
     * because account is unique.
     */
    public LoginAutoParams queryByAccount(String account) {
        LoginAutoParams params = null;
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.query(TABLE, null, "account=?", new String[]{String.valueOf(account)}, null, null, null);
        if (c.moveToFirst()) {
            params = toParams(c);
        }
        c.close();
        db.close();
        return params;
    }

    public void deleteByAccount(String account) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE, "account=?", new String[]{String.valueOf(account)});
        db.close();
    }

    public List<LoginAutoParams> findAll() {
        List<LoginAutoParams> list = new ArrayList<LoginAutoParams>();
        SQLiteDatabase db = getReadableDatabase();
        // With no selection this returns every cached account in table order. An empty table gives
        // an empty list, never null.
        Cursor c = db.query(TABLE, null, null, null, null, null, null);
        while (c.moveToNext()) {
            LoginAutoParams params = toParams(c);
            Logger.debug("AGSdkLog", "账号记录：" + params.getGuid() + " " + params.getUsername() + " " + params.getSubname());
            list.add(params);
        }
        c.close();
        db.close();
        return list;
    }

    /**
     * A null column list in the queries selects all columns, so each getColumnIndex here finds its
     * column. Only six of the fourteen columns are copied into the result.
     */
    private static LoginAutoParams toParams(Cursor c) {
        LoginAutoParams params = new LoginAutoParams();
        params.setGuid(c.getString(c.getColumnIndex("account")));
        params.setToken(c.getString(c.getColumnIndex("token")));
        params.setUsername(c.getString(c.getColumnIndex("user_name")));
        params.setSubname(c.getString(c.getColumnIndex("sub_user_name")));
        params.setInput_account(c.getString(c.getColumnIndex("input_account")));
        params.setPlat_id(c.getString(c.getColumnIndex("plat_id")));
        return params;
    }
}
