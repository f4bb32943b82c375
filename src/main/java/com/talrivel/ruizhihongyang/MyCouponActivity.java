/*
 * Holds two CouponFragment pages in my_coupon_content and switches between them by showing one and
 * hiding the other. Each page is first looked up by its tag, "coupon_page_" plus its index, so
 * restored fragments are reused after recreation. Only missing pages are created, with argument
 * "type" set to index + 1 (1 coupons, 2 vouchers), and they are added hidden. select then shows
 * the chosen page and recolours both tabs.
 */
package com.talrivel.ruizhihongyang;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.fragment.CouponFragment;

/**
 * 我的优惠券：优惠券与代金券两页，各是一个 CouponFragment
 */
public class MyCouponActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.coupon_tab)
    TextView couponTab;
    @BindView(R.id.voucher_tab)
    TextView voucherTab;

    /**
     * Index 0 is the coupon page and index 1 the voucher page; select depends on there being
     * exactly two.
     */
    private Fragment[] fragments = new Fragment[2];

    @Override
    protected int initContentView() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void initComponent() {
        titleText.setText("我的优惠券");
        for (int i = 0; i < 2; i++) {
            fragments[i] = getSupportFragmentManager().findFragmentByTag("coupon_page_" + i);
            if (fragments[i] != null) {
                continue;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("type", i + 1);
            fragments[i] = new CouponFragment();
            fragments[i].setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.my_coupon_content, fragments[i], "coupon_page_" + i).hide(fragments[i]).commit();
        }
        // Always starts on the coupon page, also after recreation.
        select(0);
    }

    @Override
    protected void addListener() {
    }

    @OnClick({R.id.back_layout, R.id.coupon_tab, R.id.voucher_tab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.coupon_tab:
                select(0);
                break;
            case R.id.voucher_tab:
                select(1);
                break;
        }
    }

    private void select(int index) {
        // 1 - index is the other page: select(0) shows page 0 and hides page 1.
        getSupportFragmentManager().beginTransaction().show(fragments[index]).hide(fragments[1 - index]).commit();
        // The chosen tab gets color_main and the other one text_black.
        couponTab.setTextColor(ContextCompat.getColor(this, index == 0 ? R.color.color_main : R.color.text_black));
        voucherTab.setTextColor(ContextCompat.getColor(this, index == 1 ? R.color.color_main : R.color.text_black));
    }
}
