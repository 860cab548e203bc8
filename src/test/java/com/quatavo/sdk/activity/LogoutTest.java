/*
 * Drives the SDK's logout from the game activity against StandInServer and checks its effects: the
 * server hit, the static SdkConfig session fields, AppActivity.loginUser, the logout screen
 * finishing and the login listener's callbacks. setUp must run first because it clears the static
 * session and waits until the game has opened its login screen. Each test then goes through
 * confirmLogout, which answers the confirmation dialog and waits for a new AGLoginOutActivity,
 * with or without a session.
 */
package com.quatavo.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.interfaces.LoginCallBack;
import com.quatavo.xsdk.AGPlatFormManager;

import org.cocos2dx.lua.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    private StandInServer server;
    private AppActivity game;

    @Before
    public void setUp() throws Exception {
        server = Host.begin();
        // Null errno and message give the logout endpoint no error code; the second test sets 2002
        // later in its own run.
        server.setErrno("/AndroidApi/User/Logout", null, null);
        AppActivity.loginUser = null;
        // no session from an earlier test
        SdkConfig.guid = "";
        SdkConfig.token = "";
        SdkConfig.username = "";
        game = Host.open(AppActivity.class, new Intent());
        // Setup counts as done only once the game has shown its login screen; a test logs in
        // through Host.login or stays without a session.
        Host.until(() -> Host.last(AGLoginActivity.class) != null, 10000);
    }

    /** The game's Logout, confirmed; returns the logout screen it opens. */
    private AGLoginOutActivity confirmLogout() {
        // Taken before the call so the wait can tell the new screen apart: in the second test the
        // first, already finishing AGLoginOutActivity would otherwise satisfy Host.last at once.
        AGLoginOutActivity before = Host.last(AGLoginOutActivity.class);
        AGPlatFormManager.getInstance().Logout(game);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Checking the title makes sure the dialog clicked is the logout confirmation rather than
        // an older dialog.
        assertEquals("确定切换账号?", shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.until(() -> Host.last(AGLoginOutActivity.class) != before, 5000);
        return Host.last(AGLoginOutActivity.class);
    }

    @Test
    public void confirmedLogoutReachesTheGameAndClearsTheSession() {
        Host.login("player1", "secret1");
        assertFalse(SdkConfig.guid.isEmpty());
        AGLoginOutActivity out = confirmLogout();
        // The logout reply arrives asynchronously, so loginUser is checked only after waiting for
        // it to drop to null.
        Host.until(() -> AppActivity.loginUser == null, 10000);
        assertTrue(server.hits().contains("/AndroidApi/User/Logout"));
        assertEquals("", SdkConfig.guid);
        assertTrue(out.isFinishing());
    }

    @Test
    public void logoutWithoutSessionSendsNothingAndSignErrorReportsFailure() {
        AGLoginOutActivity idle = confirmLogout();
        // Without a session nothing may be sent; the 3 seconds give a stray request time to appear
        // in hits before the check.
        Host.run(3000);
        assertTrue(idle.isFinishing());
        assertFalse(server.hits().contains("/AndroidApi/User/Logout"));

        Host.login("player1", "secret1");
        List<String> heard = new ArrayList<String>();
        LoginCallBack sdk = SdkConfig.loginListener;
        // The proxy records each LoginCallBack method name and still forwards the call to the
        // SDK's own listener, so the SDK acts as before while the test sees exactly which
        // callbacks fire.
        SdkConfig.loginListener = (LoginCallBack) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LoginCallBack.class}, (proxy, method, args) -> {
                    heard.add(method.getName());
                    return method.invoke(sdk, args);
                });
        server.setErrno("/AndroidApi/User/Logout", "2002", "签名错误");
        AGLoginOutActivity out = confirmLogout();
        // The server's 2002 reply ends in error text on the logout screen, shown with its message
        // and a dialog.
        Host.until(() -> out.errorText.getText().length() > 0, 10000);
        assertEquals("签名错误,注销失败。", out.errorText.getText().toString());
        assertTrue(out.dialog.isShowing());
        out.dialog.cancel();
        Host.run(100);
        assertEquals("[onLogoutFailed]", heard.toString());
        assertTrue(out.isFinishing());
        // A refused logout leaves the game's logged-in user in place.
        assertTrue(AppActivity.loginUser != null);
    }
}
