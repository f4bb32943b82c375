/*
 * Tests the material detail screen reached through MallFragmentTest's launcher helpers.
 * openMaterial opens the materials page, taps a row and waits for 立即购买. Signed out, the favourite
 * button toasts 请先登陆 and buy opens LoginActivity. Signed in, favourite toggles with its toasts and
 * drawable, and buy opens ConfirmOrderActivity with the material. close drains the click debounce
 * between tests.
 */
package com.talrivel.ruizhihongyang;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talrivel.live2.fragment.MallFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MallProfileDetalieActivityTest {

    @After
    public void close() {
        AppRun.await(() -> true, 0);    // runs the clicks' debounce reset before the next test
    }

    /** Opens the launcher's mall tab, its materials page and the detail of its row'th material. */
    private Activity openMaterial(MainActivity main, int row) {
        View mall = MallFragmentTest.openMall(main);
        RecyclerView list = MallFragmentTest.page(mall, 2, R.id.mall_material_list_view, 6);
        // row picks the material: row 1 is the one whose details are checked, row 0 the one
        // collected and bought.
        list.getChildAt(row).performClick();
        Activity detail = Screens.next(main, MallProfileDetalieActivity.class);
        // Waits up to 10 s for the buy label in the detail's window before the test reads any
        // texts.
        assertTrue(AppRun.await(() -> AppRun.texts(detail.getWindow().getDecorView()).contains("立即购买"), 10000));
        return detail;
    }

    @Test
    public void showsTheMaterialAndGatesFavouriteAndBuyBehindLogin() {
        // MallFragmentTest.start gives a fresh launcher with no sign-in.
        Activity detail = openMaterial(MallFragmentTest.start().get(), 1);
        List<String> texts = AppRun.texts(detail.getWindow().getDecorView());
        assertTrue(texts.containsAll(java.util.Arrays.asList("资料详情", "财务报表分析案例集", "二十个上市公司财报分析案例。",
                "讲师：李静", "浏览：217", "¥19.9", "课时：8")));
        detail.findViewById(R.id.right_colle).performClick();
        assertTrue(AppRun.await(() -> "请先登陆".equals(ShadowToast.getTextOfLatestToast()), 1000));
        detail.findViewById(R.id.buy_btn).performClick();
        // Signed out, buy starts LoginActivity rather than an order screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInUserCollectsAndBuys() {
        Activity detail = openMaterial(Screens.signIn("wangming@example.com", "123456"), 0);
        View colle = detail.findViewById(R.id.right_colle);
        colle.performClick();
        assertTrue(AppRun.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // After collecting, the favourite button's background is the colle_yes drawable; a second
        // tap cancels with 取消收藏成功.
        assertEquals(R.drawable.colle_yes, shadowOf(colle.getBackground()).getCreatedFromResId());
        colle.performClick();
        assertTrue(AppRun.await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        detail.findViewById(R.id.buy_btn).performClick();
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order screen receives the material as the library of the publicEntity extra.
        assertEquals("战略管理工具手册", ((com.talrivel.entity.EntityPublic) order.getSerializableExtra("publicEntity")).getLibrary().getName());
    }
}
