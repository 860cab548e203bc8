package com.quatavo.sdk.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quatavo.sdk.manager.ApiRequests;
import com.quatavo.xsdk.app.NetConfig;

import org.cocos2dx.lua.AppActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * Plays Android's part for the tests and the start: runs the main looper while the app's own
 * threads work, and opens each activity the app starts, printing its name.
 */
public final class Host {
    /**
     * Shared across tests; started once, then reused.
     */
    static StandInServer server;
    /** Every activity opened, in order. */
    static final List<Activity> opened = new ArrayList<Activity>();
    /** Started intents that name no activity of the app (the installer...). */
    static final List<Intent> others = new ArrayList<Intent>();
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<Activity, ActivityController<?>>();

    private Host() {
    }

    /** The stand-in server, started once, with the SDK's and the game's settings pointed at it. */
    static StandInServer server() throws Exception {
        if (server == null) {
            server = StandInServer.start();
        }
        // Re-pointed on every call, since a test may change them (one sets ApiRequests.host to an
        // unused port).
        ApiRequests.host = server.url();
        NetConfig.payUrl = server.url("/order/create");
        NetConfig.roleUrl = server.url("/stat/log");
        return server;
    }

    /** Forgets the activities of an earlier test. */
    static void reset() {
        opened.clear();
        others.clear();
        controllers.clear();
    }

    /** A test's start: forgets earlier activities; the stand-in with no update, announcement, message or ad. */
    static StandInServer begin() throws Exception {
        reset();
        StandInServer s = server();
        // Nulls mean no update is offered.
        s.setUpdate(null, null, null, null);
        s.setAnnouncement(null);
        s.setMessageUrl(null);
        s.setAd(false);
        return s;
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume, and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        System.out.println("screen: " + cls.getSimpleName());
        opened.add(controller.get());
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** Leaves the activity as Android does when it is closed: pause, stop, destroy. */
    static void destroy(Activity activity) {
        // Only activities opened through open have a controller; any other throws
        // NullPointerException here.
        controllers.get(activity).pause().stop().destroy();
    }

    /** Opens the activities started since the last call. */
    @SuppressWarnings("unchecked")
    static void openStarted() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // An intent with no component, such as the installer's ACTION_VIEW, is kept for
            // checks, not opened.
            if (intent.getComponent() == null) {
                others.add(intent);
                continue;
            }
            try {
                open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
            } catch (ClassNotFoundException e) {
                // A started class missing from the classpath fails the test.
                throw new AssertionError(e);
            }
        }
    }

    /** Runs ms of app time (the main looper's clock) while the app's threads work in real time. */
    static void run(long ms) {
        // 50 ms steps: run(3000) is 60 steps, each with 5 ms of real sleep.
        for (long t = 0; t < ms; t += 50) {
            step();
        }
    }

    /** Runs until the condition holds; fails after ms of app time, and no less than 20 s of real time
     *  (a cold JVM answers slowly). */
    static void until(BooleanSupplier condition, long ms) {
        long deadline = System.currentTimeMillis() + 20000;
        for (long t = 0; !condition.getAsBoolean(); t += 50) {
            // Fails only when both limits have passed, e.g. until(c, 5000) takes at least 100
            // steps and keeps going until 20 s of real time.
            if (t > ms && System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not reached in " + ms + " ms");
            }
            step();
        }
    }

    private static void step() {
        // Advance the main looper's clock 50 ms, then open the activities it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        openStarted();
        try {
            // A short real sleep lets the app's worker threads progress between looper steps.
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The last opened activity of this class. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T last(Class<T> cls) {
        // Searched newest first, so a screen opened twice returns its latest instance.
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (cls.isInstance(opened.get(i))) {
                return (T) opened.get(i);
            }
        }
        return null;
    }

    /** The game's path to a logged-in user: opens the game, waits for its login screen and logs in there. */
    static AppActivity loggedInGame(String account, String password) {
        AppActivity game = open(AppActivity.class, new Intent());
        until(() -> last(AGLoginActivity.class) != null, 10000);
        login(account, password);
        return game;
    }

    /** Logs in on the last login screen and waits for the game's onLoginSuccess. */
    static void login(String account, String password) {
        // Cleared first so the wait sees this login, not an earlier one.
        AppActivity.loginUser = null;
        typeAndLogin(last(AGLoginActivity.class), account, password);
        until(() -> AppActivity.loginUser != null, 10000);
    }

    /** Types the account and password into a login screen and taps its login button. */
    static void typeAndLogin(Activity login, String account, String password) {
        type(login, "ag_et_account", account);
        type(login, "ag_et_login_password", password);
        click(login, "ag_btn_login");
    }

    /** The app's resource id of this name. */
    static int id(String name) {
        // Looked up in the game's package; an unknown name gives 0.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.sydelin.hdjz");
    }

    /** The app's string resource of this name. */
    static String text(String name) {
        return RuntimeEnvironment.getApplication().getString(
                RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "string", "com.sydelin.hdjz"));
    }

    /** The text of the activity's TextView with this id name. */
    static String text(Activity activity, String idName) {
        TextView view = (TextView) activity.findViewById(id(idName));
        // A missing view fails with its id name.
        assertNotNull(idName, view);
        return view.getText().toString();
    }

    /** Sets the text of the activity's TextView with this id name. */
    static void type(Activity activity, String idName, String value) {
        ((TextView) activity.findViewById(id(idName))).setText(value);
    }

    /** Taps the activity's view with this id name. */
    static void click(Activity activity, String idName) {
        assertNotNull(idName, activity.findViewById(id(idName)));
        activity.findViewById(id(idName)).performClick();
    }

    /** Sends one touch event to the view. */
    static void touch(View view, int action, float x, float y) {
        // Down time and event time are 0; callers send the down, move and up themselves.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
