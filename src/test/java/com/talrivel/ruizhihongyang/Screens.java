package com.talrivel.ruizhihongyang;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.talrivel.fragment.FragmentController;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.AppRun;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test steps through the app's own screens: the start on the user tab, sign-in, the screen a click opened. */
final class Screens {

    private Screens() {
    }

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    /** The launcher showing the user tab. */
    static MainActivity userTab() {
        StubServer.start();
        FragmentController.onDestroy();
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.main_tab_user);
        return main;
    }

    /** The launcher on the user tab after signing in through its login entry. */
    static MainActivity signIn(String account, String password) {
        MainActivity main = userTab();
        click(main, R.id.user_header);
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.login_account, account);
        type(login, R.id.login_password, password);
        click(login, R.id.login_button);
        assertTrue(AppRun.await(login::isFinishing, 10000));
        resume(main);
        return main;
    }

    /** The screen that from started last, created and resumed. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /** The screen shown again after the one it opened has closed. */
    static void resume(Activity activity) {
        CONTROLLERS.get(activity).pause().resume();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits (bounded) until a shown text of the screen contains text. */
    static boolean shows(Activity activity, String text) {
        return AppRun.await(() -> AppRun.texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text)), 10000);
    }
}
