/*
 * Tests the course and live order-confirm screens. open starts StubServer, registers this test on
 * the default EventBus, stores the user id and builds the screen from a serialized entity. Every
 * downtListEvent is recorded in events, so a test can check that pay_success is posted only once
 * the order is paid; stop unregisters after each test.
 */
package com.talrivel.ruizhihongyang;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.LiveEntity;
import com.talrivel.entity.downtListEvent;
import com.talrivel.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import stubserver.AppRun;
import stubserver.OrderApi;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirming and paying an order as the detail screens' buy buttons open it. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {

    /**
     * Messages of the downtListEvents received while registered, in arrival order; JUnit makes a
     * new instance for each test, so the list starts empty.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(downtListEvent event) {
        events.add(event.getMsg());
    }

    @After
    public void stop() {
        // Unregistering keeps the default bus from calling this instance during later tests.
        EventBus.getDefault().unregister(this);
    }

    private <T extends Activity> T open(Class<T> type, Serializable entity, int userId) {
        StubServer.start();
        EventBus.getDefault().register(this);
        // The user id goes into shared preferences before the activity is built, so the screen can
        // read it at creation.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "userId", userId);
        // The entity travels as the publicEntity extra, for both the course and the live screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("publicEntity", entity);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void pickCoupon(Activity activity, int index) {
        Screens.click(activity, R.id.coupon_layout);
        // Clicks the coupon row, then the index'th item of the alert dialog it opens.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    private static boolean toasted(String text) {
        // True once the latest toast reads text; false after 10 s.
        return AppRun.await(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    @Test
    public void courseOrderTakesACouponStaysUnpaidAndEndsOncePaid() {
        // A course priced 199: coupon 1 is refused with a toast and the price stays ¥199.00, while
        // coupon 0 takes 20 off, giving ¥179.00.
        EntityPublic entity = StubServer.GSON.fromJson("{course:{id:1,name:'战略思维与决策',currentprice:199,pageBuycount:128}}", EntityPublic.class);
        ConfirmOrderActivity activity = open(ConfirmOrderActivity.class, entity, 801);
        assertTrue(Screens.shows(activity, "请选择优惠券"));
        assertEquals("购买人数:128", text(activity, R.id.playNum));
        assertEquals("¥199.00", text(activity, R.id.zong_price));

        pickCoupon(activity, 1);
        assertTrue(toasted("该优惠券不满足使用条件"));
        assertEquals("¥199.00", text(activity, R.id.reality_price));
        pickCoupon(activity, 0);
        assertEquals("¥179.00", text(activity, R.id.reality_price));
        Screens.click(activity, R.id.wxpay_layout);
        assertEquals("微信支付", text(activity, R.id.Payment));

        // While the order is unpaid, submitting toasts 支付未完成, keeps the screen open and posts no
        // event.
        Screens.click(activity, R.id.submitOrder);
        assertTrue(toasted("支付未完成"));
        assertFalse(activity.isFinishing());
        assertTrue(events.isEmpty());

        // markPaid(801) must report at least one change; the next submit then finishes the screen
        // and posts pay_success exactly once.
        assertTrue(OrderApi.markPaid(801) > 0);
        Screens.click(activity, R.id.submitOrder);
        assertTrue(AppRun.await(activity::isFinishing, 10000));
        assertEquals("[pay_success]", events.toString());
    }

    @Test
    public void liveOrderShowsTheLiveCourseAndStaysUnpaid() {
        // A live course with no usable coupon; the price string '399' is shown as ¥399.00, and the
        // order also stays unpaid on submit.
        LiveEntity live = StubServer.GSON.fromJson("{success:true,entity:{id:5,name:'临床基础直播系列',currentPrice:'399',buyCount:30}}", LiveEntity.class);
        ConfirmOrderLiveActivity activity = open(ConfirmOrderLiveActivity.class, live, 802);
        assertTrue(Screens.shows(activity, "暂无可用优惠券"));
        assertEquals("临床基础直播系列", text(activity, R.id.courseName));
        assertEquals("¥399.00", text(activity, R.id.reality_price));

        Screens.click(activity, R.id.submitOrder);
        assertTrue(toasted("支付未完成"));
        assertTrue(events.isEmpty());
    }
}
