/*
 * Robolectric tests of SDK start-up, where opening the game runs init and the update check against
 * the local server. The app then shows an announcement, an update card or the login screen. setUp
 * resets Host's activity lists and the server settings, and each test drives the flow with
 * Host.until, which steps the main looper while the app's threads wait for answers. Other tests
 * check the update download against an MD5 kept in preferences, the error text when the host
 * cannot be reached, and the DES-wrapped signature on requests.
 */
package com.quatavo.sdk.activity;

import static com.quatavo.sdk.activity.Host.id;
import static com.quatavo.sdk.activity.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.util.Base64;
import android.view.View;

import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.manager.ApiRequests;
import com.quatavo.sdk.util.RequestSigner;
import com.quatavo.xsdk.utils.MD5Utils;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.Splash;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class InitTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.begin();
    }

    /**
     * Opening the game must start the init screen; this waits until Host has opened it and returns
     * it.
     */
    private AGInitAndUpdateActivity startGame() {
        Host.open(AppActivity.class, new Intent());
        Host.until(() -> Host.last(AGInitAndUpdateActivity.class) != null, 5000);
        return Host.last(AGInitAndUpdateActivity.class);
    }

    @Test
    public void splashStartsTheGameWhoseInitSucceedsIntoLogin() {
        Host.open(Splash.class, new Intent());
        // Up to 60 s of looper time is allowed for the splash to lead to the game.
        Host.until(() -> Host.last(AppActivity.class) != null, 60000);
        Host.until(() -> Host.last(AGLoginActivity.class) != null, 10000);
        // The init screen must have called /AndroidApi/Update and must be finishing once login
        // shows.
        assertTrue(server.hits().contains("/AndroidApi/Update"));
        assertTrue(Host.last(AGInitAndUpdateActivity.class).isFinishing());
        assertEquals("1", SdkConfig.pcManageFlag);
        assertEquals("7659", text(Host.last(AGLoginActivity.class), "ag_channelId"));
    }

    @Test
    public void announcementAndOptionalUpdateCloseIntoSuccess() throws Exception {
        // With the second argument "0", the update card's close button must be visible, and
        // closing the card must lead on to login.
        server.setUpdate("2.0", "0", "新版本", "apk".getBytes("UTF-8"));
        // The first pass uses an announcement page, so its dialog is closed before the card
        // appears; the second pass uses an empty URL, so the card comes directly.
        for (String announcement : new String[]{server.url("/page/announcement"), ""}) {
            // Forgets the activities of the previous pass so that last() finds this pass's
            // screens.
            Host.reset();
            server.setAnnouncement(announcement);
            AGInitAndUpdateActivity init = startGame();
            if (!announcement.isEmpty()) {
                Host.until(() -> init.announcementDialog != null, 5000);
                init.announcementDialog.findViewById(id("ag_iv_cancle")).performClick();
            }
            Host.until(() -> init.updateCardDialog != null, 5000);
            View close = init.updateCardDialog.findViewById(id("ag_iv_cancle"));
            assertEquals(View.VISIBLE, close.getVisibility());
            close.performClick();
            Host.until(() -> Host.last(AGLoginActivity.class) != null, 5000);
        }
    }

    @Test
    public void gameWithoutGameIdIsNotInitialised() throws Exception {
        // Removes HI_GAMEID from the manifest meta-data that Robolectric holds for the app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.sydelin.hdjz").applicationInfo.metaData.remove("HI_GAMEID");
        // Earlier hits are counted so that only the requests made by this start are checked.
        int hits = server.hits().size();
        Host.open(AppActivity.class, new Intent());
        // Nothing is expected to appear, so the test waits a fixed 3 s of looper time instead of
        // waiting on a condition.
        Host.run(3000);
        assertNull(Host.last(AGInitAndUpdateActivity.class));
        assertFalse(server.hits().subList(hits, server.hits().size()).contains("/AndroidApi/Update"));
    }

    @Test
    public void updateWithMatchingApkReachesInstallerAndBadApkIsFetchedAgain() throws Exception {
        byte[] apk = "apk-bytes-of-version-2".getBytes("UTF-8");
        server.setUpdate("2.0", "1", "新版本", apk);
        // Marks external storage as mounted so the app can use the download path there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The download is placed beforehand at the path the installer intent must later name.
        File local = new File(Environment.getExternalStorageDirectory(), "AnGuo/update.apk");
        local.getParentFile().mkdirs();
        // In the first pass the local file matches the served apk. In the second pass it is broken
        // and preferences hold another build's MD5, so the app must reject it, show a toast and
        // fetch the file again on the next tap.
        for (String content : new String[]{"apk-bytes-of-version-2", "broken"}) {
            Host.reset();
            try (FileOutputStream out = new FileOutputStream(local)) {
                out.write(content.getBytes("UTF-8"));
            }
            boolean old = content.equals("broken"); // left by an earlier update
            if (old) {
                RuntimeEnvironment.getApplication().getSharedPreferences("MD5", 0).edit()
                        .putString("apk_md5", MD5Utils.MD5("apk-bytes-of-version-1")).commit();
            }
            AGInitAndUpdateActivity init = startGame();
            Host.until(() -> init.updateCardDialog != null, 5000);
            AlertDialog card = init.updateCardDialog;
            card.findViewById(id("ag_btn_update")).performClick();
            if (old) {
                // The rejection replaces the card with a new dialog object.
                Host.until(() -> init.updateCardDialog != card, 10000);
                assertTrue(ShadowToast.showedToast("文件有误,安装失败..."));
                init.updateCardDialog.findViewById(id("ag_btn_update")).performClick();
            }
            // The installer intent names no activity of the app, so Host puts it in others.
            Host.until(() -> !Host.others.isEmpty(), 10000);
            Intent installer = Host.others.get(0);
            assertEquals(Intent.ACTION_VIEW, installer.getAction());
            assertEquals(local.getAbsolutePath(), installer.getData().getPath());
            // In both passes the file must end up holding the served bytes.
            assertEquals(MD5Utils.MD5(new String(apk, "UTF-8")), md5(local));
        }
    }

    @Test
    public void failedConnectionShowsTimeoutText() {
        AGInitAndUpdateActivity init = startGame();
        // Pointed at port 1 on localhost after the init screen opens, so that the screen's
        // requests fail.
        ApiRequests.host = "http://127.0.0.1:1";
        Host.until(() -> init.errorText.getText().length() > 0, 10000);
        assertEquals(text("ag_link_network_timeout"), init.errorText.getText().toString());
        assertTrue(init.dialog.isShowing());
    }

    @Test
    public void signedRequestCarriesSignOfItsParameters() throws Exception {
        startGame();
        Host.until(() -> Host.last(AGLoginActivity.class) != null, 10000);
        ShadowBuild.setModel("Galaxy S10+");
        // The space checks form encoding: it must arrive as player+one.
        SdkConfig.username = "player one";
        SdkConfig.token = "tok-1";
        int sent = server.hits().size();
        ApiRequests.getFloatConfig((action, result) -> { });
        // The key of the request just built (each request draws its own).
        String key = RequestSigner.randomKey;
        // Waits for a GetConf hit recorded at or after the index saved in sent.
        Host.until(() -> server.hits().lastIndexOf("/AndroidApi/Float/GetConf") >= sent, 5000);
        // forms() is indexed like hits(), so the same index gives that request's form fields.
        Map<String, String> form = server.forms().get(server.hits().lastIndexOf("/AndroidApi/Float/GetConf"));
        // signid is the Base64 of DES/ECB/PKCS5 ciphertext under the request's random key.
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
        String plain = new String(cipher.doFinal(Base64.decode(form.get("signid"), Base64.DEFAULT)), "UTF-8");
        // A TreeMap keeps the keys sorted, which is the order the signature covers.
        Map<String, String> signed = new TreeMap<String, String>(form);
        signed.remove("signid");
        String sign = null;
        // The decrypted text is an &-joined list of pairs; its sign entry is taken out and the
        // other pairs are merged into the plain form fields.
        for (String pair : plain.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals("sign")) {
                sign = kv[1];
            } else {
                signed.put(kv[0], kv[1]);
            }
        }
        // The model must be sent with "(phone)" appended.
        assertEquals("Galaxy S10+(phone)", form.get("device_model"));
        assertEquals("player+one", signed.get("username"));
        assertEquals("tok-1", URLDecoder.decode(signed.get("token"), "UTF-8"));
        // The sign input is each key followed by its value, in key order, with no separators; here
        // it contains tokentok-1 followed later by usernameplayer+one.
        StringBuilder before = new StringBuilder();
        for (Map.Entry<String, String> e : signed.entrySet()) {
            before.append(e.getKey()).append(e.getValue());
        }
        assertNotNull(sign);
        // The sign must be the MD5 of that string with SdkConfig.signSecret appended.
        assertEquals(MD5Utils.MD5(before + SdkConfig.signSecret), sign);
    }

    private static String md5(File file) throws Exception {
        // The file's bytes are read as UTF-8 text, because MD5Utils.MD5 takes a String.
        return MD5Utils.MD5(new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8"));
    }
}
