/*
 * Robolectric tests of the floating bubble and the personal centre it opens, driven through Host.
 * Each test logs a game in against the local server and finds bubbles among the views held by the
 * shadow window manager. It taps or drags them with synthetic touch events, then uses Host.until
 * to step the main looper until the expected screen appears. The server object is shared across
 * tests, so tearDown clears any error forced on the wallet request.
 */
package com.quatavo.sdk.activity;

import static com.quatavo.sdk.activity.Host.click;
import static com.quatavo.sdk.activity.Host.id;
import static com.quatavo.sdk.activity.Host.text;
import static com.quatavo.sdk.activity.Host.touch;
import static com.quatavo.sdk.activity.Host.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quatavo.sdk.bobble.FloatView;
import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.xsdk.AGPlatFormManager;

import org.cocos2dx.lua.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FloatCenterTest {
    /**
     * Server path requested when the wallet module is tapped; setErrno on this path makes that
     * request fail with a chosen code.
     */
    private static final String POCKET = "/AndroidApi/Float/Pocket";
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.begin();
    }

    @After
    public void tearDown() {
        // Undoes the 2001 error set in the sub-account test so that it does not reach later tests
        // on the shared server.
        server.setErrno(POCKET, null, null);
    }

    @Test
    public void bubbleOpensPersonalCentreWithLoginModulesAndPocketOpensWallet() {
        AppActivity game = Host.loggedInGame("player1", "secret1");
        // FloatApi with true shows the bubble; exactly one must then exist.
        AGPlatFormManager.getInstance().FloatApi(game, true);
        assertEquals(1, bubbles().size());
        AGPersonalCenterActivity centre = openCentre();
        // Opening the centre must remove the bubble from the window manager.
        assertEquals(0, bubbles().size());
        // Module captions in grid order; the sixth cell's caption is empty.
        String[] names = {"密码", "钱包", "礼包", "消息", "邀请码", ""};
        assertEquals(names.length, centre.gridAdapter.getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], cell(centre, i).getText().toString());
        }
        assertEquals("player1", text(centre, "ag_tv_uname"));
        // The sub-account name shown must match the one in the server's latest login session.
        assertEquals(server.logins().get(server.logins().size() - 1).get("sub_user_name"), text(centre, "ag_tv_son_uname"));
        assertEquals("0/100", text(centre, "ag_tv_account_exp"));
        assertEquals("1", text(centre, "ag_tv_account_level"));
        // Index 1 is the wallet module, per the names above.
        tapModule(centre, 1);
        Host.until(() -> Host.last(AGPersonalCenterWalletActivity.class) != null, 5000);
        assertEquals("0.00元", text(Host.last(AGPersonalCenterWalletActivity.class), "ag_tv_wallet_balance"));
    }

    @Test
    public void dragReleasedPastMiddleSnapsRightAndNextBubbleStartsThere() {
        AppActivity game = Host.loggedInGame("player1", "secret1");
        FloatView bubble = bubbles().get(0);
        int width = game.getResources().getDisplayMetrics().widthPixels;
        // The bubble is grabbed 10 px in from its left and dropped three quarters across the
        // screen. For example, with a width of 480 it is dropped at x 360, past the middle at 240,
        // so the expected x is 470.
        touch(bubble, MotionEvent.ACTION_DOWN, 10, 10);
        touch(bubble, MotionEvent.ACTION_MOVE, width * 3 / 4, 200);
        touch(bubble, MotionEvent.ACTION_UP, width * 3 / 4, 200);
        assertEquals(width - 10, params(bubble).x); // the grabbed point on the right edge
        int y = params(bubble).y;
        // A drag must not count as a tap, so no centre may open.
        assertTrue(Host.last(AGPersonalCenterActivity.class) == null);
        // Hiding and then showing the bubble again must restore the snapped x and y, so the
        // position outlives the view.
        AGPlatFormManager.getInstance().FloatApi(game, false);
        assertEquals(0, bubbles().size());
        AGPlatFormManager.getInstance().FloatApi(game, true);
        assertEquals(width - 10, params(bubbles().get(0)).x);
        assertEquals(y, params(bubbles().get(0)).y);
    }

    @Test
    public void subAccountSwitchReportsLoginAndErrno2001ShowsPasswordPanel() {
        Host.loggedInGame("player1", "secret1");
        AGPersonalCenterActivity centre = openCentre();
        // The flush-little icon opens the sub-account list.
        click(centre, "ag_iv_flush_little");
        Host.until(() -> Host.last(AGPersonalCenterBrushLittleActivity.class) != null, 5000);
        AGPersonalCenterBrushLittleActivity subs = Host.last(AGPersonalCenterBrushLittleActivity.class);
        click(subs, "ag_ll_add");
        Host.until(() -> Host.last(AGPersonalCenterAddAccountActivity.class) != null, 5000);
        AGPersonalCenterAddAccountActivity add = Host.last(AGPersonalCenterAddAccountActivity.class);
        type(add, "ag_et_brush_little", "小号二");
        click(add, "ag_btn_brush_little_sure");
        Host.until(add::isFinishing, 5000);
        // Robolectric does not deliver the add screen's result by itself, so its result code and
        // intent are passed to the list screen by hand.
        shadowOf(subs).receiveResult(new Intent(subs, AGPersonalCenterAddAccountActivity.class),
                shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        ListView list = (ListView) subs.findViewById(id("ag_listview"));
        // The list now holds the existing sub-account plus the one just added.
        assertEquals(2, list.getAdapter().getCount());
        // Choosing the new row opens an AlertDialog whose positive button confirms the switch.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // Cleared so that the wait below passes only on the login reported by the switch.
        AppActivity.loginUser = null;
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.until(() -> AppActivity.loginUser != null, 5000);
        Map<String, String> session = server.logins().get(server.logins().size() - 1);
        // The game's token is Base64, and its decoded text must contain the guid of the server's
        // latest session.
        String token = new String(Base64.decode(AppActivity.loginUser.getToken(), Base64.DEFAULT));
        assertTrue(token, token.contains(session.get("guid")));
        assertEquals("小号二", SdkConfig.currentUserName);
        assertTrue(subs.beanList.get(1).isVisible());
        // The list screen must close by itself after the switch.
        Host.until(subs::isFinishing, 2000);

        // From here the wallet request fails with 2001, and the centre must then show its
        // password-error view inside its showing dialog.
        server.setErrno(POCKET, "2001", "请输入密码");
        tapModule(centre, 1);
        Host.until(() -> centre.dialog.isShowing() && centre.pwdErrorView.getParent() != null, 5000);
    }

    @Test
    public void noPasswordLimitGridDrawsOnlyTheChosenAmountBlue() {
        Host.loggedInGame("player1", "secret1");
        AGPersonalCenterPwdManagerActivity pwd = Host.open(AGPersonalCenterPwdManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AGPersonalCenterPwdManagerActivity.class));
        GridView grid = (GridView) pwd.findViewById(id("ag_gridview_no_pwd"));
        // Picks amount index 2; the clicked view is passed as null.
        grid.performItemClick(null, 2, 2);
        // A freshly built view for the chosen position must have a background.
        View chosen = grid.getAdapter().getView(2, null, grid);
        assertNotNull(((TextView) chosen.findViewById(id("ag_tv_balance_change"))).getBackground());
        // the chosen amount's view recycled for another amount
        TextView other = (TextView) grid.getAdapter().getView(3, chosen, grid).findViewById(id("ag_tv_balance_change"));
        // Reusing that view for position 3 must clear the background, so the adapter has to reset
        // it when it recycles a view.
        assertNull(other.getBackground());
    }

    /** Taps the only bubble, away from the screen's edges and with a little jitter, and returns the personal
     *  centre it opens. */
    private AGPersonalCenterActivity openCentre() {
        assertEquals(1, bubbles().size());
        // The middle of the screen keeps the tap away from the edges the bubble snaps to.
        int middle = bubbles().get(0).getResources().getDisplayMetrics().widthPixels / 2;
        touch(bubbles().get(0), MotionEvent.ACTION_DOWN, middle, 200);
        // The test relies on a 3 px move still being read as a tap rather than a drag.
        touch(bubbles().get(0), MotionEvent.ACTION_MOVE, middle + 3, 203);
        touch(bubbles().get(0), MotionEvent.ACTION_UP, middle + 3, 203);
        Host.until(() -> Host.last(AGPersonalCenterActivity.class) != null, 5000);
        return Host.last(AGPersonalCenterActivity.class);
    }

    /**
     * Collects the FloatView instances among the views that the app added through WindowManager,
     * as recorded by Robolectric's shadow.
     */
    private static List<FloatView> bubbles() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<FloatView> out = new ArrayList<FloatView>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (view instanceof FloatView) {
                out.add((FloatView) view);
            }
        }
        return out;
    }

    /**
     * A bubble's position lives in its WindowManager layout params, with x and y in pixels.
     */
    private static WindowManager.LayoutParams params(View view) {
        return (WindowManager.LayoutParams) view.getLayoutParams();
    }

    private static TextView cell(AGPersonalCenterActivity centre, int i) {
        GridView grid = (GridView) centre.findViewById(id("ag_gridview"));
        // Reads the caption from a view freshly built by the adapter, so the result does not
        // depend on which children the grid has laid out.
        return (TextView) centre.gridAdapter.getView(i, null, grid).findViewById(id("ag_tv_gridview_content"));
    }

    private static void tapModule(AGPersonalCenterActivity centre, int i) {
        GridView grid = (GridView) centre.findViewById(id("ag_gridview"));
        // Taps grid item i using a fresh view, with i as both position and id.
        grid.performItemClick(centre.gridAdapter.getView(i, null, grid), i, i);
    }
}
