/*
 * Runs the SDK's Pay flow from a logged-in game activity against StandInServer and checks what
 * reaches the game's AGPayListener. The listener appends each callback name to heard, which every
 * flow clears and then waits on, so each assertion sees the callbacks of one payment only. order
 * builds a request of 2 items at a given price, paySure takes it to the password stage of
 * AGPaySureActivity, and submit enters a password and presses pay. The server's setPaid decides
 * whether a submitted password ends in a bill or a failure, and its orders list lets the test
 * compare the sent money and sign with values computed here.
 */
package com.quatavo.sdk.activity;

import static com.quatavo.sdk.activity.Host.click;
import static com.quatavo.sdk.activity.Host.id;
import static com.quatavo.sdk.activity.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.xsdk.AGPlatFormManager;
import com.quatavo.xsdk.app.NetConfig;
import com.quatavo.xsdk.bean.AGPayInfos;
import com.quatavo.xsdk.bean.AGRolerInfo;
import com.quatavo.xsdk.listener.AGPayListener;

import org.cocos2dx.lua.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private StandInServer server;
    /**
     * Written by the listener's callbacks and read by the waits; cleared before each payment so
     * one payment's callbacks can't leak into the next check.
     */
    private final List<String> heard = new ArrayList<String>();
    private final AGPayListener game = new AGPayListener() {
        @Override
        public void onSuccess(String msg) {
            heard.add("onSuccess");
        }

        @Override
        public void onFail(String msg) {
            heard.add("onFail");
        }

        @Override
        public void onCancel() {
            heard.add("onCancel");
        }
    };

    @Before
    public void setUp() throws Exception {
        server = Host.begin();
        server.setPaid(false);
    }

    private AGPayInfos order(float price) {
        AGPayInfos info = new AGPayInfos();
        info.set_uid(SdkConfig.guid);
        // nanoTime keeps order ids distinct across the several payments of one test.
        info.set_orderId("G-" + System.nanoTime());
        info.set_proId("gem 60");
        info.set_proName("钻石");
        info.set_proDes("60 钻石");
        // Amount 2 makes the sent money twice the price: order(600) sends 1200.0.
        info.set_proAmount(2);
        info.set_proPrice(price);
        info.set_userServer("s1");
        info.set_payNoticeId("7");
        // Nonzero here; the second test sets it to 0 to get the missing-rate refusal.
        info.set_exchangeRate(10);
        info.set_gameMoneyName("钻石");
        info.setGameRolerInfo(new AGRolerInfo("r1", "勇者", "10", "0", "1", "无", "7", "一区"));
        return info;
    }

    /** Pay from the game to the pay sure screen, confirmed up to its password. */
    private AGPaySureActivity paySure(AppActivity activity, AGPayInfos info) {
        heard.clear();
        Host.reset();
        AGPlatFormManager.getInstance().Pay(activity, info, game);
        Host.until(() -> Host.last(AGPaySureActivity.class) != null, 10000);
        AGPaySureActivity sure = Host.last(AGPaySureActivity.class);
        sure.confirmButton.performClick();
        // The confirm button going GONE marks the switch to the password stage; callers submit
        // only after it.
        Host.until(() -> sure.confirmButton.getVisibility() == View.GONE, 10000);
        return sure;
    }

    private void submit(AGPaySureActivity sure, String password) {
        sure.passwordInput.setText(password);
        click(sure, "ag_btn_pay_submit");
    }

    @Test
    public void orderReachesGameServerAndPasswordSubmitEndsInBillOrFailure() throws Exception {
        AppActivity activity = Host.loggedInGame("player1", "secret1");
        // One activity and one listener serve both outcomes; setPaid is set before each order,
        // paid first and unpaid second.
        for (boolean paid : new boolean[]{true, false}) {
            server.setPaid(paid);
            AGPayInfos info = order(600);
            AGPaySureActivity sure = paySure(activity, info);
            List<Map<String, String>> orders = server.orders();
            // The newest entry is the order this pass just sent.
            Map<String, String> sent = orders.get(orders.size() - 1);
            // String.valueOf(2 * 600f) is "1200.0", so money must arrive as that float string.
            assertEquals(String.valueOf(2 * 600f), sent.get("money"));
            assertEquals(sign(info), sent.get("sign"));
            // The money shown on the screen is the server's server_money, not a local amount.
            assertEquals(sent.get("server_money"), text(sure, "ag_tv_pay_money"));
            submit(sure, "123456");
            if (paid) {
                Host.until(() -> Host.last(AGPayBillDetailActivity.class) != null, 10000);
                AGPayBillDetailActivity bill = Host.last(AGPayBillDetailActivity.class);
                assertEquals(sent.get("server_money"), text(bill, "ag_tv_order_money"));
                // Back on the bill screen is what delivers onSuccess to the game.
                bill.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                Host.until(() -> !heard.isEmpty(), 5000);
                assertEquals(Arrays.asList("onSuccess"), heard);
            } else {
                Host.until(() -> !heard.isEmpty(), 10000);
                assertEquals(Arrays.asList("onFail"), heard);
                assertTrue(sure.isFinishing());
            }
        }
    }

    @Test
    public void badOrderOrReplyFailsShortPasswordRefusedAndCancelReachesGame() {
        AppActivity activity = Host.loggedInGame("player1", "secret1");
        AGPayInfos badPrice = order(550);
        AGPayInfos noRate = order(600);
        noRate.set_exchangeRate(0);
        // Toasts pair with bad by index: 550 is not a multiple of 100, and a 0 exchange rate is
        // refused as empty.
        String[] toasts = {"金额必须是100的倍数,金额必须大于0", "兑换比率不能为空!"};
        AGPayInfos[] bad = {badPrice, noRate};
        // Refused orders must never reach the server, so the order count stays at this snapshot.
        int orders = server.orders().size();
        for (int i = 0; i < bad.length; i++) {
            heard.clear();
            AGPlatFormManager.getInstance().Pay(activity, bad[i], game);
            Host.until(() -> !heard.isEmpty(), 5000);
            assertTrue(toasts[i], ShadowToast.showedToast(toasts[i]));
            assertEquals(Arrays.asList("onFail"), heard);
            assertEquals(orders, server.orders().size());
        }
        heard.clear();
        // NetConfig.payUrl is static and is set back to /order/create below, since the later
        // paySure needs a real order reply.
        NetConfig.payUrl = server.url("/page/order"); // a reply that is no order JSON
        AGPlatFormManager.getInstance().Pay(activity, order(600), game);
        Host.until(() -> !heard.isEmpty(), 10000);
        assertEquals(Arrays.asList("onFail"), heard);

        NetConfig.payUrl = server.url("/order/create");
        AGPaySureActivity sure = paySure(activity, order(600));
        // Hits counted before the submit, so only requests made after it are checked.
        int hits = server.hits().size();
        // "1234" has 4 characters, below the 5 to 12 range, so it is refused without a PayOrder
        // request.
        submit(sure, "1234");
        Host.run(3000);
        assertEquals("请输入5-12位支付密码", sure.errorText.getText().toString());
        assertFalse(server.hits().subList(hits, server.hits().size()).contains("/AndroidApi/Pay/PayOrder"));
        // Back opens exitDialog; its confirm button ends the payment with onCancel and finishes
        // the screen.
        sure.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        sure.exitDialog.findViewById(id("ag_btn_exit_sure")).performClick();
        Host.until(() -> !heard.isEmpty(), 5000);
        assertEquals(Arrays.asList("onCancel"), heard);
        assertTrue(sure.isFinishing());
    }

    /** The order's sign as the game defines it: MD5 of its sorted fields joined with '&'. */
    private static String sign(AGPayInfos info) throws Exception {
        // TreeMap sorts keys, so the joined text begins game_id=1001&money=1200.0&order_id=… for
        // order(600) and ends with union_id and user_id; text fields are URL-encoded in UTF-8
        // first.
        Map<String, String> f = new TreeMap<String, String>();
        f.put("user_id", info.get_uid());
        f.put("game_id", "1001");
        f.put("money", String.valueOf(info.get_proAmount() * info.get_proPrice()));
        f.put("order_id", URLEncoder.encode(info.get_orderId(), "UTF-8"));
        f.put("union_id", "1");
        f.put("product_number", String.valueOf(info.get_proAmount()));
        f.put("product_desc", URLEncoder.encode(info.get_proDes(), "UTF-8"));
        f.put("product_id", URLEncoder.encode(info.get_proId(), "UTF-8"));
        f.put("product_name", URLEncoder.encode(info.get_proName(), "UTF-8"));
        f.put("product_price", String.valueOf(info.get_proPrice()));
        f.put("server_id", info.get_payNoticeId());
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : f.entrySet()) {
            s.append(s.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        byte[] md5 = MessageDigest.getInstance("MD5").digest(s.toString().getBytes("UTF-8"));
        // Signum 1 reads the digest as a positive number; %032x restores leading zeros BigInteger
        // drops, giving 32 hex digits.
        return String.format("%032x", new BigInteger(1, md5));
    }
}
