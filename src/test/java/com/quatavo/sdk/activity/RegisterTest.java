/*
 * Walks the account screens reached from the SDK's login screen: phone registration with a
 * verification code, the password step, registration by user name and password reset, each against
 * StandInServer. setUp opens the game, keeps its AGLoginActivity and records the hit count, so
 * newHits reports only requests made by the test itself. The countdown length lives in static
 * SdkConfig, so setUp and tearDown both set it back to 60 around tests that shorten it. The second
 * test chains several flows on one phone screen and checks how its countdown locks and releases
 * the code button and the phone field.
 */
package com.quatavo.sdk.activity;

import static com.quatavo.sdk.activity.Host.click;
import static com.quatavo.sdk.activity.Host.text;
import static com.quatavo.sdk.activity.Host.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quatavo.sdk.config.SdkConfig;

import org.cocos2dx.lua.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private static final String REGISTER = "/AndroidApi/User/Register";
    private static final String PHONE = "13800138000";
    private StandInServer server;
    private AGLoginActivity login;
    /**
     * Server hit count once the login screen is up; newHits slices from here.
     */
    private int hits;

    @Before
    public void setUp() throws Exception {
        server = Host.begin();
        server.setErrno(REGISTER, null, null);
        AppActivity.loginUser = null;
        // Static and changed inside tests, so it is reset here and in tearDown to keep one test's
        // short countdown out of the next.
        SdkConfig.verifyCodeCountdownSeconds = 60;
        Host.open(AppActivity.class, new Intent());
        Host.until(() -> Host.last(AGLoginActivity.class) != null, 30000);
        login = Host.last(AGLoginActivity.class);
        hits = server.hits().size();
    }

    @After
    public void tearDown() {
        server.setErrno(REGISTER, null, null);
        SdkConfig.verifyCodeCountdownSeconds = 60;
    }

    @Test
    public void phoneRegistrationGivesAnAccountTheLoginScreenLogsInWith() {
        AGRegisterPhoneActivity phone = openPhoneRegistration();
        type(phone, "ag_et_input_phone_number", PHONE);
        click(phone, "ag_btn_obtain_verifycode");
        // The wait ends once the button shows its countdown label, after which the code request is
        // checked.
        Host.until(() -> phone.obtainCodeButton.getText().toString().endsWith("s后重新获取"), 30000);
        assertTrue(newHits().contains("/AndroidApi/User/SendVerificode"));
        assertEquals(text("ag_send_your_phone") + PHONE + text("ag_please_receive_verifycode"),
                phone.errorText.getText().toString());
        // While the countdown runs, the code button can't be clicked and the phone field can't
        // take focus.
        assertFalse(phone.obtainCodeButton.isClickable());
        assertFalse(phone.phoneEditText.isFocusable());

        type(phone, "ag_et_input_verifycode", "123456");
        click(phone, "ag_btn_next_step");
        Host.until(() -> Host.last(AGRegisterSetPasswordActivity.class) != null, 30000);
        assertTrue(newHits().contains("/AndroidApi/User/CheckBoundPhone"));
        AGRegisterSetPasswordActivity setPassword = Host.last(AGRegisterSetPasswordActivity.class);
        // The typed code travels to the password screen as the "code" intent extra.
        assertEquals("123456", setPassword.getIntent().getStringExtra("code"));
        type(setPassword, "ag_et_register_password", "secret1");
        click(setPassword, "ag_btn_register");
        // Registering opens a new login screen, distinct from the one kept in setUp.
        Host.until(() -> Host.last(AGLoginActivity.class) != login, 30000);
        assertTrue(newHits().contains(REGISTER));

        AGLoginActivity again = Host.last(AGLoginActivity.class);
        // The new login screen comes prefilled with the registered phone, so only the password is
        // typed.
        assertEquals(PHONE, text(again, "ag_et_account"));
        type(again, "ag_et_login_password", "secret1");
        click(again, "ag_btn_login");
        Host.until(() -> AppActivity.loginUser != null, 30000);
        assertEquals(PHONE, SdkConfig.username);
    }

    @Test
    public void invalidPhoneCountdownEndUserRegistrationAndReset() throws Exception {
        AGRegisterPhoneActivity phone = openPhoneRegistration();
        // The comma makes the number invalid; 2.5 seconds give a wrongly sent code request time to
        // show in newHits.
        type(phone, "ag_et_input_phone_number", "1,345678901");
        click(phone, "ag_btn_obtain_verifycode");
        Host.run(2500);
        assertEquals(text("ag_phone_not_effect"), phone.errorText.getText().toString());
        assertFalse(newHits().contains("/AndroidApi/User/SendVerificode"));

        // the countdown gives the code button and the phone field back when it ends
        SdkConfig.verifyCodeCountdownSeconds = 2;
        type(phone, "ag_et_input_phone_number", PHONE);
        click(phone, "ag_btn_obtain_verifycode");
        Host.until(() -> !phone.obtainCodeButton.isClickable(), 30000);
        // countdownTimer going null marks the countdown's end; the 2-second length keeps it well
        // inside the wait.
        Host.until(() -> phone.countdownTimer == null, 60000);
        assertEquals(text("ag_find_password_obtain_verifycode"), phone.obtainCodeButton.getText().toString());
        assertTrue(phone.obtainCodeButton.isClickable());
        assertTrue(phone.phoneEditText.isFocusable());

        // registration by user name reaches its request and shows the server's refusal
        server.setErrno(REGISTER, "2005", "用户名已存在");
        // User registration opens from the phone screen; the 2005 error set above makes the server
        // refuse the name.
        click(phone, "ag_tv_register_user");
        Host.until(() -> Host.last(AGRegisterUserActivity.class) != null, 5000);
        AGRegisterUserActivity user = Host.last(AGRegisterUserActivity.class);
        type(user, "ag_et_register_username", "dave04");
        type(user, "ag_et_register_password", "pw");
        click(user, "ag_btn_register");
        Host.until(() -> user.errorText.getText().length() > 0, 30000);
        // The server's message is shown as is, without added text.
        assertEquals("用户名已存在", user.errorText.getText().toString());
        assertTrue(newHits().contains(REGISTER));

        // a countdown still running ends with its screen
        SdkConfig.verifyCodeCountdownSeconds = 60;
        // Possible again because the short countdown above has ended and made the button
        // clickable.
        click(phone, "ag_btn_obtain_verifycode");
        Host.until(() -> phone.obtainCodeButton.getText().toString().endsWith("s后重新获取"), 30000);
        String shown = phone.obtainCodeButton.getText().toString();
        // After the screen is destroyed, 1.5 seconds of real time pass; an unchanged label shows
        // the countdown stopped with its screen instead of ticking on.
        Host.destroy(phone);
        Thread.sleep(1500);
        Host.run(100);
        assertEquals(shown, phone.obtainCodeButton.getText().toString());

        // the password reset from the login screen sends a code, resets and comes back holding the phone
        click(login, "ag_tv_forget");
        Host.until(() -> Host.last(AGFindPasswordActivity.class) != null, 5000);
        AGFindPasswordActivity reset = Host.last(AGFindPasswordActivity.class);
        type(reset, "ag_et_input_phone_number", PHONE);
        click(reset, "ag_btn_obtain_verifycode");
        Host.until(() -> reset.errorText.getText().length() > 0, 30000);
        assertEquals(text("ag_send_your_phone") + PHONE + text("ag_please_receive_verifycode"),
                reset.errorText.getText().toString());
        type(reset, "ag_et_input_verifycode", "654321");
        type(reset, "ag_et_new_password", "newpw");
        click(reset, "ag_btn_reset_password");
        // Resetting ends on a new login screen that carries the phone.
        Host.until(() -> Host.last(AGLoginActivity.class) != login, 30000);
        assertTrue(newHits().contains("/AndroidApi/User/Resetpassword"));
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, text(Host.last(AGLoginActivity.class), "ag_et_account"));
    }

    /**
     * Opens phone registration from the login screen kept in setUp.
     */
    private AGRegisterPhoneActivity openPhoneRegistration() {
        click(login, "ag_tv_quick_register");
        Host.until(() -> Host.last(AGRegisterPhoneActivity.class) != null, 5000);
        return Host.last(AGRegisterPhoneActivity.class);
    }

    /**
     * Requests made since setUp, so traffic from opening the game can't satisfy a check.
     */
    private List<String> newHits() {
        List<String> all = server.hits();
        return all.subList(hits, all.size());
    }
}
