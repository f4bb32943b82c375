/*
 * Shows three lists in one container, switched by a header of three tabs: available, used and
 * expired. initComponent picks voucher or coupon fragments from the type argument, adds all three
 * at once and shows the first. Each tap then calls select, which shows one fragment, hides the
 * other two and recolours the tabs. The children are only hidden, never removed, so each keeps its
 * loaded state between switches.
 */
package com.talrivel.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseFragment;
import com.talrivel.ruizhihongyang.R;

/**
 * 优惠券：可用、已使用、已过期三个列表；参数 type 为 2 时是代金券的三个列表
 */
public class CouponFragment extends BaseFragment {

    @BindView(R.id.available_text)
    TextView availableText;
    @BindView(R.id.available_view)
    View availableView;
    @BindView(R.id.available_coupon_layout)
    LinearLayout availableCouponLayout;
    @BindView(R.id.used_text)
    TextView usedText;
    @BindView(R.id.used_view)
    View usedView;
    @BindView(R.id.used_coupon_layout)
    LinearLayout usedCouponLayout;
    @BindView(R.id.past_text)
    TextView pastText;
    @BindView(R.id.past_view)
    View pastView;
    @BindView(R.id.past_coupon_layout)
    LinearLayout pastCouponLayout;

    /**
     * Filled once in initComponent; its index order matches the tabs in select, so fragments[0] is
     * the available list.
     */
    private Fragment[] fragments;

    @Override
    protected int initContentView() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void initComponent() {
        // Without arguments, or with any type other than 2, the coupon lists are used.
        if (getArguments() != null && getArguments().getInt("type") == 2) {
            fragments = new Fragment[]{new AvailableVoucherFragment(), new UsedVoucherFragment(), new PastVoucherFragment()};
        } else {
            fragments = new Fragment[]{new AvailableCouponFragment(), new UsedCouponFragment(), new PastCouponFragment()};
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.coupon_content, fragment);
        }
        transaction.commit();
        // A second transaction after the add, so the first tab is visible and the other two are
        // hidden from the start.
        select(0);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
    }

    @OnClick({R.id.available_coupon_layout, R.id.used_coupon_layout, R.id.past_coupon_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.available_coupon_layout:
                select(0);
                break;
            case R.id.used_coupon_layout:
                select(1);
                break;
            case R.id.past_coupon_layout:
                select(2);
                break;
        }
    }

    private void select(int index) {
        // Built in the same order as fragments, so index i styles the tab of fragments[i]; all
        // three arrays have length 3.
        TextView[] texts = {availableText, usedText, pastText};
        View[] lines = {availableView, usedView, pastView};
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
            texts[i].setTextColor(ContextCompat.getColor(requireActivity(), i == index ? R.color.color_main : R.color.text_black));
            // INVISIBLE keeps the underline's space, so the tabs don't shift when the selection
            // moves.
            lines[i].setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
        }
        transaction.commit();
    }
}
