/*
 * Tests sign-in from the user tab. A good login stores the user's id, display name and mobile in
 * shared preferences and shows the name on the tab. A wrong password keeps the login screen open,
 * shows the server's message as a toast and stores no user id.
 */
package com.talrivel.ruizhihongyang;

import android.content.Context;

import com.talrivel.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void signInKeepsTheUserAndTheTabShowsIt() {
        MainActivity main = Screens.signIn("wangming@example.com", "123456");
        Context app = RuntimeEnvironment.getApplication();
        // -1 is only the default, so reading 1 shows that sign-in saved the user's id.
        assertEquals(1, SharedPreferencesUtils.getParam(app, "userId", -1));
        assertEquals("学员小王", SharedPreferencesUtils.getParam(app, "showName", ""));
        assertEquals("13800138000", SharedPreferencesUtils.getParam(app, "mobile", ""));
        assertTrue(Screens.shows(main, "学员小王"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        MainActivity main = Screens.userTab();
        assertTrue(Screens.shows(main, "登录/注册"));
        // While signed out, the order menu opens LoginActivity.
        Screens.click(main, R.id.menu_order);
        LoginActivity login = Screens.next(main, LoginActivity.class);
        Screens.type(login, R.id.login_account, "13800138000");
        Screens.type(login, R.id.login_password, "wrong1");
        Screens.click(login, R.id.login_button);
        assertTrue(AppRun.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(login.isFinishing());
        // The -1 default comes back, so nothing was stored.
        assertEquals(-1, SharedPreferencesUtils.getParam(login, "userId", -1));
    }
}
