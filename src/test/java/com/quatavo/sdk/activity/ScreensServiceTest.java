/*
 * Covers screens and the floating button service without a server. The first test opens each
 * personal-centre screen by its own intent and checks its title and that its back or close button
 * finishes it. The second starts AnGuoFloatBtnService, finds its window among the views added to
 * the WindowManager, and checks the badge, that a drag moves the window and saves its place in
 * SdkConfig, and that a tap hides the button. The touch sequences depend on each other, since each
 * starts from where the previous one left the window.
 */
package com.quatavo.sdk.activity;

import static com.quatavo.sdk.activity.Host.id;
import static com.quatavo.sdk.activity.Host.text;
import static com.quatavo.sdk.activity.Host.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.service.AnGuoFloatBtnService;
import com.quatavo.sdk.view.BadgeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class ScreensServiceTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void eachScreenOpensByItsIntentWithItsTitleAndBackOrCloseFinishesIt() {
        // The three arrays pair by index; only the DribletPay screen is left through its close
        // button, the others through go-back.
        Class<?>[] screens = {AGPersonalCenterGiftActivity.class, AGPersonalCenterInfoActivity.class,
                AGPersonalCenterInvitationCodeActivity.class, AGPersonalCenterDribletPayActivity.class,
                AGPersonalCenterAccountChangeActivity.class, AGPersonalCenterAccountUpgradeActivity.class};
        String[] titles = {"ag_pc_gift", "ag_pc_msg", "ag_pc_invitation2", "ag_pay_red_packet_tv14",
                "ag_pc_account_change", "ag_pc_account_upgrade"};
        String[] buttons = {"ag_title_goback", "ag_title_goback", "ag_title_goback", "ag_title_close",
                "ag_title_goback", "ag_title_goback"};
        for (int i = 0; i < screens.length; i++) {
            @SuppressWarnings("unchecked")
            Class<AGBasicActivity> cls = (Class<AGBasicActivity>) screens[i];
            AGBasicActivity screen = Host.open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
            // Titles are compared with the text of the named string resource; the class name
            // labels a failure.
            assertEquals(cls.getSimpleName(), text(titles[i]), screen.titleText.getText().toString());
            View button = screen.findViewById(id(buttons[i]));
            assertEquals(cls.getSimpleName(), View.VISIBLE, button.getVisibility());
            button.performClick();
            assertTrue(cls.getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void floatButtonServiceShowsBadgeFollowsDragAndHidesOnTap() {
        // The service reads SdkConfig.context, which the SDK's init would otherwise set.
        SdkConfig.context = RuntimeEnvironment.getApplication(); // set by the SDK's init
        Robolectric.buildService(AnGuoFloatBtnService.class).create().startCommand(0, 0);
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        View window = null;
        // Picks the window view that holds float_id among all views added to the WindowManager; if
        // several did, the last wins.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (view.findViewById(id("float_id")) != null) {
                window = view;
            }
        }
        assertNotNull(window);
        BadgeView badge = null;
        // The badge is searched only among the window's direct children.
        for (int i = 0; i < ((ViewGroup) window).getChildCount(); i++) {
            if (((ViewGroup) window).getChildAt(i) instanceof BadgeView) {
                badge = (BadgeView) ((ViewGroup) window).getChildAt(i);
            }
        }
        assertNotNull(badge);
        // The badge shows a count of 1 and is visible at start.
        assertEquals("1", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        View button = window.findViewById(id("float_id"));
        touch(button, MotionEvent.ACTION_DOWN, 5, 5);
        touch(button, MotionEvent.ACTION_MOVE, 150, 250);
        touch(button, MotionEvent.ACTION_MOVE, 160, 260);
        touch(button, MotionEvent.ACTION_UP, 160, 260);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        // x follows the last pointer x less half the button's measured width, 160 - width / 2, and
        // the same x and y are saved to SdkConfig.floatX and floatY.
        assertEquals(160 - button.getMeasuredWidth() / 2, params.x);
        assertEquals(params.x, SdkConfig.floatX);
        assertEquals(params.y, SdkConfig.floatY);
        // A drag moves the window but does not hide the button.
        assertEquals(View.VISIBLE, button.getVisibility());

        // a short drag inside the button is no tap
        touch(button, MotionEvent.ACTION_DOWN, 5, 5);
        touch(button, MotionEvent.ACTION_MOVE, 6, 6);
        touch(button, MotionEvent.ACTION_MOVE, 7, 7);
        touch(button, MotionEvent.ACTION_UP, 7, 7);
        // Running the main looper lets any hide posted by the touch handler take effect before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, button.getVisibility());

        // Down and up at the same point count as a tap, which hides the button.
        touch(button, MotionEvent.ACTION_DOWN, 5, 5);
        touch(button, MotionEvent.ACTION_UP, 5, 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, button.getVisibility());
    }
}
