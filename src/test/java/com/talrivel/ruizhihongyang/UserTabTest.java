/*
 * Drives the launcher's user tab after sign-in. Each menu row must start its own screen, and the
 * account, statistics, announcements and settings screens must load and respond. Screens.signIn
 * logs in through the real login screen and returns to the tab. Paging is started on the
 * SwipeToLoadLayout and awaited through adapter counts. The settings test ends by signing out and
 * checking that the tab falls back to login.
 */
package com.talrivel.ruizhihongyang;

import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.Exam.ExamActivity;
import com.talrivel.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserTabTest {

    @Test
    public void eachRowOpensItsScreen() {
        MainActivity main = Screens.signIn("13800138000", "123456");
        // rows and screens are parallel arrays, so row i must start screens[i]. An entry added to
        // one needs its partner at the same index in the other.
        int[] rows = {R.id.menu_course, R.id.menu_live, R.id.menu_exam, R.id.menu_order, R.id.menu_collection, R.id.menu_material, R.id.menu_coupon, R.id.menu_invoice,
                R.id.menu_account, R.id.menu_information, R.id.menu_statistics, R.id.menu_announcement, R.id.menu_setting};
        Class<?>[] screens = {MyCourseActivity.class, MyLiveActivity.class, ExamActivity.class, MyOrderActivity.class, MyCollectionActivity.class, MyProfileActivity.class,
                MyCouponActivity.class, MyInvoiceActivity.class, PersonalAcountActivity.class, PersonalInformationActivity.class,
                StudyStatisticsActivity.class, SystemAcmActivity.class, SystemSettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Screens.click(main, rows[i]);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen its own click started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void accountShowsTheBalanceAndPagesItsRecords() {
        MainActivity main = Screens.signIn("13800138000", "123456");
        Screens.click(main, R.id.menu_account);
        PersonalAcountActivity account = Screens.next(main, PersonalAcountActivity.class);
        assertTrue(Screens.shows(account, "¥268.50"));
        RecyclerView records = account.findViewById(R.id.swipe_target);
        // The first page must already be in the adapter once setup is done, because six is checked
        // without waiting. Load-more then adds two records.
        assertEquals(6, records.getAdapter().getItemCount());
        ((SwipeToLoadLayout) account.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        assertTrue(AppRun.await(() -> records.getAdapter().getItemCount() == 8, 10000));
    }

    @Test
    public void statisticsAndAnnouncementsLoad() {
        MainActivity main = Screens.signIn("13800138000", "123456");
        Screens.click(main, R.id.menu_statistics);
        StudyStatisticsActivity statistics = Screens.next(main, StudyStatisticsActivity.class);
        assertTrue(Screens.shows(statistics, "2025-09-01 10:00:00"));
        assertTrue(Screens.shows(statistics, "26个"));

        Screens.click(main, R.id.menu_announcement);
        SystemAcmActivity announcements = Screens.next(main, SystemAcmActivity.class);
        assertTrue(Screens.shows(announcements, "春季课程上新"));
        SwipeToLoadLayout layout = announcements.findViewById(R.id.swipeToLoadLayout);
        RecyclerView list = announcements.findViewById(R.id.swipe_target);
        layout.setLoadingMore(true);
        assertTrue(AppRun.await(() -> list.getAdapter().getItemCount() == 8, 10000));
        // Refreshing after load-more drops back to the first page's six items.
        layout.setRefreshing(true);
        assertTrue(AppRun.await(() -> list.getAdapter().getItemCount() == 6, 10000));
    }

    @Test
    public void settingsKeepWifiClearCacheShowAboutAndSignOut() throws IOException {
        MainActivity main = Screens.signIn("13800138000", "123456");
        Screens.click(main, R.id.menu_setting);
        SystemSettingActivity settings = Screens.next(main, SystemSettingActivity.class);
        Screens.click(settings, R.id.system_wifi_img);
        assertEquals(true, SharedPreferencesUtils.getParam(settings, "wifi", false));

        // A 4096-byte file gives the clear-cache action something to delete. Afterwards the cache
        // directory must hold no files.
        try (FileOutputStream out = new FileOutputStream(new File(settings.getCacheDir(), "cached"))) {
            out.write(new byte[4096]);
        }
        Screens.click(settings, R.id.system_eliminate);
        assertEquals(0, settings.getCacheDir().listFiles().length);

        Screens.click(settings, R.id.system_about);
        AboutActivity about = Screens.next(settings, AboutActivity.class);
        assertTrue(Screens.shows(about, "版本号：1.0"));

        Screens.click(settings, R.id.system_logout);
        assertTrue(settings.isFinishing());
        // Reading userId with two different defaults shows the key is gone. A stored value would
        // come back from both reads, and it could not equal -1 and 0 at once.
        assertEquals(-1, SharedPreferencesUtils.getParam(settings, "userId", -1));
        assertEquals(0, SharedPreferencesUtils.getParam(settings, "userId", 0));
        Screens.resume(main);
        assertTrue(Screens.shows(main, "登录/注册"));
        // After signing out, the account row leads to the login screen instead of the account
        // screen.
        Screens.click(main, R.id.menu_account);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
