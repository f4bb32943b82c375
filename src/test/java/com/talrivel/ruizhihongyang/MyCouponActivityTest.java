/*
 * Tests the coupon and voucher screen opened from a signed-in user tab. statuses reads every
 * item's status from one list of one tab so a test can wait on whole lists.
 */
package com.talrivel.ruizhihongyang;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.entity.CouponEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppRun;

import static org.junit.Assert.assertTrue;

/** The coupon and voucher lists, opened from the user tab. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponActivityTest {

    /**
     * Joins the status of each item, in order, in the list with id list on fragment type (0
     * coupons, 1 vouchers), stopping at the first null item; statuses 1 and 5 give "15".
     */
    private static String statuses(MyCouponActivity activity, int type, int list) {
        RecyclerView view = activity.getSupportFragmentManager().getFragments().get(type).getView().findViewById(list);
        BaseQuickAdapter adapter = (BaseQuickAdapter) view.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; adapter.getItem(i) != null; i++) {
            out.append(((CouponEntity) adapter.getItem(i)).getStatus());
        }
        return out.toString();
    }

    @Test
    public void tabsSwitchAvailableUsedAndPastCouponsAndVouchers() {
        MainActivity main = Screens.signIn("13800138000", "123456");
        Screens.click(main, R.id.menu_coupon);
        MyCouponActivity coupons = Screens.next(main, MyCouponActivity.class);
        // The coupon tab's usable, used and past lists load separately, so this waits until all
        // three match at once.
        assertTrue(AppRun.await(() -> statuses(coupons, 0, R.id.usable_list_view).equals("15")
                && statuses(coupons, 0, R.id.used_list_view).equals("2")
                && statuses(coupons, 0, R.id.past_list_view).equals("234"), 10000));
        assertTrue(Screens.shows(coupons, "新人专享券"));

        // The used-coupon tab shows 春节优惠券.
        Screens.click(coupons, R.id.used_coupon_layout);
        assertTrue(Screens.shows(coupons, "春节优惠券"));
        // The voucher tab's past list holds 2 items and its usable list one with status 1.
        Screens.click(coupons, R.id.voucher_tab);
        assertTrue(AppRun.await(() -> statuses(coupons, 1, R.id.past_list_view).length() == 2
                && statuses(coupons, 1, R.id.usable_list_view).equals("1"), 10000));
        assertTrue(Screens.shows(coupons, "10元代金券"));
    }
}
