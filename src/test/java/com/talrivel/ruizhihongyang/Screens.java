package com.talrivel.ruizhihongyang;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.fragment.FragmentController;
import com.talrivel.utils.Address;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.TimeConstant;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.AppRun;
import stubserver.OrderApi;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test steps through the app's own screens: the start on the user tab, sign-in, the screen a click opened. */
public final class Screens {

    private Screens() {
    }

    /**
     * Every screen built through start, so that resume can pause and resume it. resume only works
     * for screens made here.
     */
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    /** The launcher showing the user tab. */
    public static MainActivity userTab() {
        StubServer.start();
        FragmentController.onDestroy();
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.main_tab_user);
        return main;
    }

    /** The launcher on the user tab after signing in through its login entry. */
    public static MainActivity signIn(String account, String password) {
        MainActivity main = userTab();
        click(main, R.id.user_header);
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.login_account, account);
        type(login, R.id.login_password, password);
        click(login, R.id.login_button);
        // Sign-in is done once the login screen closes. The launcher is then resumed so it shows
        // the signed-in user.
        assertTrue(AppRun.await(login::isFinishing, 10000));
        resume(main);
        return main;
    }

    /** The screen that from started last, created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next intent the screen started and removes it from the queue, so each started
        // screen can be taken once. If nothing was started, the intent is null and this fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /** The screen shown again after the one it opened has closed. */
    public static void resume(Activity activity) {
        CONTROLLERS.get(activity).pause().resume();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the work the click posted to the main thread before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits (bounded) until a shown text of the screen contains text. */
    public static boolean shows(Activity activity, String text) {
        // Returns false after 10 s instead of throwing, so callers assert on the result.
        return AppRun.await(() -> AppRun.texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text)), 10000);
    }

    /** Signs userId in the way the login screen stores it, then opens the user tab's row menuId. */
    public static <T extends Activity> T fromUserTab(int userId, int menuId, Class<T> screen) {
        StubServer.start();
        // The user id is stored before the launcher is built, so the user tab opens as that user.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "userId", userId);
        MainActivity main = userTab();
        click(main, menuId);
        return next(main, screen);
    }

    /** Opens a screen that nothing in the app opens, with the intent its sibling screens are given. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        StubServer.start();
        // setClass replaces any component the intent named with screen.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Orders each item for the user as the confirm screen does (create_order), then pays it as billing would. */
    public static void buy(int userId, String dataType, int... ids) throws IOException {
        StubServer.start();
        // Each item gets its own order, and that order is paid before the next one is created.
        for (int id : ids) {
            FormBody order = new FormBody.Builder().add("userId", String.valueOf(userId)).add("dataType", dataType)
                    .add("courseId", String.valueOf(id)).build();
            // The response is closed because only the order it creates is needed.
            new OkHttpClient().newCall(new Request.Builder().url(Address.CREATE_ORDER).post(order).build()).execute().close();
            // Fails unless at least one order of the user was marked paid.
            assertTrue(OrderApi.markPaid(userId) > 0);
        }
    }

    /** Pushes up at the end of list (the swipe_target), as the user asks for the next page. */
    public static void loadMore(View list) {
        ((SwipeToLoadLayout) list.getParent()).setLoadingMore(true);
        // Idles for the longest refresh time so the load and its completion both run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TimeConstant.REFRSHMAXTIME));
    }

    /** Pulls down on list (the swipe_target), as the user refreshes it. */
    public static void refresh(View list) {
        ((SwipeToLoadLayout) list.getParent()).setRefreshing(true);
        // Idles for the longest refresh time so the refresh and its completion both run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TimeConstant.REFRSHMAXTIME));
    }

    /** The shown view whose text is text, waiting (bounded) for it. */
    public static TextView text(View root, String text) {
        TextView[] found = new TextView[1];
        // The lambda stores its match in the array, which stays null if nothing matches within 10
        // s.
        AppRun.await(() -> (found[0] = find(root, text)) != null, 10000);
        if (found[0] == null) {
            throw new AssertionError("no " + text + " in " + AppRun.texts(root));
        }
        return found[0];
    }

    public static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    /** Taps the view that reads text (or the row holding it), and lets the tap's work run. */
    public static void tap(View root, String text) {
        View view = text(root, text);
        // Climbs to the nearest ancestor with a click listener, e.g. the row holding the text. A
        // view with no such ancestor fails at the window root, which is not a View.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the button of the dialog shown last that reads text. */
    public static void tapDialog(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static TextView find(View v, String text) {
        // Hidden views and everything under them are skipped. The match is the first one found
        // depth-first in child order, compared with the text trimmed.
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
