/*
 * Robolectric tests of the login screens. setUp opens the game and registers a user listener that
 * records each callback as a string in events, then waits for the login screen. Tests type
 * credentials and let Host step the looper until a callback arrives. They then check the token
 * against the server's latest session, the saved preferences and SdkConfig. The tests cover the
 * auto-login screen that follows a saved login, a session saved without a user name, an empty
 * password, a server refusal and the back key.
 */
package com.quatavo.sdk.activity;

import static com.quatavo.sdk.activity.Host.click;
import static com.quatavo.sdk.activity.Host.text;
import static com.quatavo.sdk.activity.Host.typeAndLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.KeyEvent;

import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.db.AccountDbHelper;
import com.quatavo.xsdk.AGPlatFormManager;
import com.quatavo.xsdk.bean.AGUserInfo;
import com.quatavo.xsdk.listener.AGUserListener;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Path of the login request; setErrno on this path forces a refusal.
     */
    private static final String LOGIN = "/AndroidApi/User/Login";
    private StandInServer server;
    private AppActivity game;
    /** What the game's user listener heard: "success:TOKEN", "failed", "cancel". */
    private final List<String> events = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        server = Host.begin();
        // Clears any error forced on the shared server before the game starts.
        server.setErrno(LOGIN, null, null);
        game = Host.open(AppActivity.class, new Intent());
        AGPlatFormManager.getInstance().SetUserListener(game, new AGUserListener() {
            public void onLoginSuccess(AGUserInfo user) {
                events.add("success:" + user.getToken());
            }

            public void onLoginFailed(String msg) {
                events.add("failed");
            }

            public void onLoginCancel() {
                events.add("cancel");
            }

            public void onLogout() {
                events.add("logout");
            }
        });
        Host.until(() -> Host.last(AGLoginActivity.class) != null, 30000);
    }

    @After
    public void tearDown() {
        server.setErrno(LOGIN, null, null);
    }

    @Test
    public void twoTypedLoginsReachTheGameAndTheNextLoginIsAutomatic() throws Exception {
        String[] accounts = {"alice01", "bob02"};
        // Each pass logs in by typing, then calls Login again, which must go through an auto-login
        // screen that shows this account.
        for (String account : accounts) {
            AGLoginActivity login = Host.last(AGLoginActivity.class);
            typeAndLogin(login, account, "pw-" + account);
            // Each callback is removed after it is checked, so every wait for a non-empty list
            // sees only new events.
            Host.until(() -> !events.isEmpty(), 30000);
            assertTokenOfLastSession(events.remove(0));
            assertEquals(account, prefs().getString("username", null));
            assertEquals(account, SdkConfig.username);
            assertTrue(login.isFinishing());

            // the next Login goes through the auto-login screen; its switch button leads to the password screen
            AGPlatFormManager.getInstance().Login(game);
            // The wait skips an auto-login screen that is already finishing.
            Host.until(() -> Host.last(AGLoginAutoActivity.class) != null
                    && !Host.last(AGLoginAutoActivity.class).isFinishing(), 5000);
            AGLoginAutoActivity auto = Host.last(AGLoginAutoActivity.class);
            assertEquals(account, text(auto, "ag_tv_passport_name"));
            if (account.equals(accounts[0])) {
                // switched at the last second, with the tick that would start the login already queued
                Host.until(() -> auto.countdownSeconds == 1, 5000);
                // A real-time sleep without stepping the looper lets the tick fall due while it
                // stays queued, so the click must still win over it.
                Thread.sleep(1500);
                click(auto, "ag_btn_switch_passport");
                // A login screen other than the one from this pass must open.
                Host.until(() -> Host.last(AGLoginActivity.class) != login, 5000);
            }
        }
        // the last auto-login screen counts down and logs in with the saved token
        int hits = server.hits().size();
        Host.until(() -> !events.isEmpty(), 60000);
        // The hits are counted from before the wait, so the LOGIN hit must come from the automatic
        // login.
        assertTrue(server.hits().subList(hits, server.hits().size()).contains(LOGIN));
        assertTokenOfLastSession(events.remove(0));
        assertEquals(accounts[1], prefs().getString("username", null));
    }

    @Test
    public void savedSessionWithoutUserNameOpensTheLoginScreen() {
        typeAndLogin(Host.last(AGLoginActivity.class), "dave04", "pw-dave04");
        Host.until(() -> !events.isEmpty(), 30000);
        // Blanks user_name in the saved account table, leaving the saved session without a user
        // name.
        new AccountDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE account SET user_name = NULL");
        // Forgets the login screen opened in setUp, so that last() can find only a newly opened
        // one.
        Host.reset();
        AGPlatFormManager.getInstance().Login(game);
        Host.until(() -> Host.last(AGLoginActivity.class) != null, 5000);
    }

    @Test
    public void emptyPasswordServerRefusalAndBack() {
        AGLoginActivity login = Host.last(AGLoginActivity.class);
        int hits = server.hits().size();
        // The empty password must be caught locally: the error text shows, the dialog stays open
        // and no login request is sent.
        typeAndLogin(login, "carol03", "");
        Host.run(2500);
        assertEquals(text("ag_account_null"), login.errorText.getText().toString());
        assertTrue(login.dialog.isShowing());
        assertFalse(server.hits().subList(hits, server.hits().size()).contains(LOGIN));

        // The server refuses with 2011, so its message must appear in the screen's error text and
        // the listener must hear failed.
        server.setErrno(LOGIN, "2011", "账号已被冻结");
        // Cleared so that the check below sees only text set by this attempt.
        login.errorText.setText("");
        typeAndLogin(login, "carol03", "pw");
        Host.until(() -> !events.isEmpty(), 30000);
        assertEquals("failed", events.remove(0));
        assertEquals("账号已被冻结", login.errorText.getText().toString());
        assertTrue(login.dialog.isShowing());

        // The back key on the login screen must report a cancel.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.until(() -> !events.isEmpty(), 5000);
        assertEquals("cancel", events.remove(0));
    }

    /** The game's token holds the uid, user name and token key of the server's last session. */
    private void assertTokenOfLastSession(String event) throws Exception {
        assertTrue(event, event.startsWith("success:"));
        Map<String, String> session = server.logins().get(server.logins().size() - 1);
        // substring(8) drops the 8-character "success:" prefix before the token is Base64-decoded
        // as JSON.
        JSONObject token = new JSONObject(new String(Base64.decode(event.substring(8), Base64.DEFAULT), "UTF-8"));
        assertEquals("1", token.getString("union_id"));
        JSONObject data = token.getJSONObject("union_data");
        assertEquals(session.get("guid"), data.getString("uid"));
        assertEquals(session.get("user_name"), data.getString("username"));
        // The key is Token_key with a capital T, unlike the other keys in union_data.
        assertEquals(session.get("token_key"), data.getString("Token_key"));
    }

    private static android.content.SharedPreferences prefs() {
        // The preferences file where a successful login stores the username.
        return RuntimeEnvironment.getApplication().getSharedPreferences("queryCondition", Context.MODE_PRIVATE);
    }
}
