/*
 * Drives the my-orders screen after a real sign-in. It pages the order list, then filters it by
 * status through the status dropdown. It follows an unpaid order into the payment-confirm screen,
 * where picking a coupon lowers the total before submitting. Each step's result is awaited,
 * because the lists and the filter load from the stub server.
 */
package com.talrivel.ruizhihongyang;

import android.view.View;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.entity.EntityPublic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's orders, opened from the user tab, and paying an unpaid one. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    @Test
    public void ordersPageFilterByStatusAndAnUnpaidOneGoesToPayment() throws Exception {
        // The list counts below (6, then 7) exceed the four orders bought here, so they include
        // orders the stub data already holds for the account.
        Screens.buy(1, "COURSE", 2, 9, 10, 13);
        MainActivity main = Screens.signIn("13800138000", "123456");
        Screens.click(main, R.id.menu_order);
        MyOrderActivity orders = Screens.next(main, MyOrderActivity.class);
        ListView list = orders.findViewById(R.id.record_list_view);
        assertTrue(AppRun.await(() -> list.getCount() == 6, 10000));
        ((SwipeToLoadLayout) orders.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        assertTrue(AppRun.await(() -> list.getCount() == 7, 10000));

        Screens.click(orders, R.id.selectStatucLayout);
        assertEquals(View.VISIBLE, orders.findViewById(R.id.statucLayout).getVisibility());
        ((ListView) orders.findViewById(R.id.statucListView)).performItemClick(null, 1, 1);
        assertTrue(AppRun.await(() -> list.getCount() == 2, 10000));
        assertTrue(Screens.shows(orders, "待支付"));
        EntityPublic order = (EntityPublic) list.getItemAtPosition(1);
        assertEquals("202603020006", order.getOrderNo());

        list.performItemClick(null, 1, 1);
        PaymentConfirmOrderActivity pay = Screens.next(orders, PaymentConfirmOrderActivity.class);
        assertEquals(2, ((ListView) pay.findViewById(R.id.payment_course_listView)).getCount());
        assertTrue(Screens.shows(pay, "¥328.00"));
        assertTrue(Screens.shows(pay, "请选择优惠券"));
        Screens.click(pay, R.id.coupon_layout);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Choosing coupon 0 takes the total from 328.00 to 308.00, a reduction of 20.00.
        assertTrue(Screens.shows(pay, "¥308.00"));
        Screens.click(pay, R.id.submitOrder);
        assertTrue(AppRun.await(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }
}
