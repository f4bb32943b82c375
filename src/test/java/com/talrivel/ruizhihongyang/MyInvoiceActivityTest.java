/*
 * Robolectric tests that drive the invoice screens end to end. Each test seeds purchases for its
 * own user id and opens the invoice hub from the user tab. It then registers an invoice either by
 * amount or by picked orders, and both paths reach the same dedicated form, which submitPersonal
 * fills in and submits. Afterwards the hub is reopened to check history or order state.
 */
package com.talrivel.ruizhihongyang;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyInvoiceActivityTest {

    /** Fills the form as an ordinary invoice to a person and submits it. */
    static void submitPersonal(MyInvoiceDedicatedActivity form) {
        Screens.tap(form, "普通发票");
        Screens.tap(form, "个人");
        ((EditText) form.findViewById(R.id.name)).setText("张三");
        ((EditText) form.findViewById(R.id.phone)).setText("13800138000");
        ((EditText) form.findViewById(R.id.address)).setText("北京市海淀区1号");
        Screens.tap(form, "提交");
        // Submission completes asynchronously, so the test polls for up to 10000 ms until the form
        // is finishing, and only then reads the latest toast.
        assertTrue(AppRun.await(form::isFinishing, 10000));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void amountRegistrationSubmitsAnInvoiceThatHistoryShows() throws Exception {
        Screens.buy(9301, "COURSE", 1, 2);
        MyInvoiceActivity hub = Screens.fromUserTab(9301, R.id.menu_invoice, MyInvoiceActivity.class);
        Screens.tap(hub, "开票登记");
        InvoiceRegistrationActivity registration = Screens.next(hub, InvoiceRegistrationActivity.class);
        // Nothing has been invoiced yet, so the remaining invoiceable amount equals the full
        // spend: 358.0 - 0.0 = 358.0.
        Screens.text(registration, "您在本平台已消费¥358.0，已开发票以及平台赠送金额数为¥0.0,此时还剩余可以358.0开发票。");
        ((EditText) registration.findViewById(R.id.number)).setText(".");
        ((EditText) registration.findViewById(R.id.number)).setText("100");
        Screens.tap(registration.findViewById(R.id.btn));
        MyInvoiceDedicatedActivity form = Screens.next(registration, MyInvoiceDedicatedActivity.class);
        // The form carries over the 100 typed into the registration screen and renders it as a
        // decimal with the yuan suffix.
        Screens.text(form, "100.0元");
        Screens.tap(form, "普通发票");
        Screens.tap(form, "个人");
        // Name, phone and address are still empty here, so the submit must be rejected with a
        // toast and the form must stay open.
        Screens.tap(form, "提交");
        assertEquals("请填写完整发票登记", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        submitPersonal(form);

        Screens.tap(hub, "开票历史");
        TicketsHistoryActivity history = Screens.next(hub, TicketsHistoryActivity.class);
        // History loads asynchronously, so the test polls the window's collected text for the new
        // row: amount, personal type and pending status.
        assertTrue(AppRun.await(() -> AppRun.texts(history.getWindow().getDecorView()).toString().contains("¥100.0  个人  处理中"), 10000));
        Screens.tap(hub, "开票规则");
        Screens.text(Screens.next(hub, TicketsRulesActivity.class), "开票规则");
    }

    @Test
    public void orderRegistrationInvoicesThePickedOrders() throws Exception {
        Screens.buy(9302, "COURSE", 5, 10);
        MyInvoiceActivity hub = Screens.fromUserTab(9302, R.id.menu_invoice, MyInvoiceActivity.class);
        Screens.tap(hub, "按订单开票");
        MyInvoiceRegistrationActivity registration = Screens.next(hub, MyInvoiceRegistrationActivity.class);
        RecyclerView orders = registration.findViewById(R.id.swipe_target);
        Screens.text(registration, "个人效能提升直播");
        Screens.tap(orders.findViewHolderForAdapterPosition(0).itemView);
        Screens.tap(orders.findViewHolderForAdapterPosition(1).itemView);
        // With orders 0 and 1 picked, the selection total shown is their combined price, ¥448.0.
        Screens.text(registration, "¥448.0");
        Screens.tap(registration.findViewById(R.id.btn));
        MyInvoiceDedicatedActivity form = Screens.next(registration, MyInvoiceDedicatedActivity.class);
        Screens.text(form, "448.0元");
        submitPersonal(form);

        Screens.tap(hub, "按订单开票");
        MyInvoiceRegistrationActivity again = Screens.next(hub, MyInvoiceRegistrationActivity.class);
        Screens.text(again, "个人效能提升直播");
        // Exactly the two submitted orders should now carry the invoiced marker.
        assertEquals(2, AppRun.texts(again.getWindow().getDecorView()).stream().filter("已开票"::equals).count());
    }
}
