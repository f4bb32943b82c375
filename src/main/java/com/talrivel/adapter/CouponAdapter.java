/*
 * Binds each CouponEntity to an item_coupon row: amount, usage threshold, title, end date and a
 * status label.
 */
package com.talrivel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.CouponEntity;
import com.talrivel.ruizhihongyang.R;

/**
 * 优惠券、代金券列表的adapter
 */
public class CouponAdapter extends BaseQuickAdapter<CouponEntity, BaseViewHolder> {

    /** Labels of the coupon statuses 1 to 5. */
    private static final String[] STATUS = {"", "未使用", "已使用", "已过期", "已作废", "即将过期"};

    public CouponAdapter() {
        super(R.layout.item_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponEntity item) {
        helper.setText(R.id.coupon_amount, "¥" + item.getAmount());
        // A threshold above zero reads, for 100, as "满100元可用"; zero or less reads 无门槛.
        helper.setText(R.id.coupon_limit, item.getLimitAmount() > 0 ? "满" + item.getLimitAmount() + "元可用" : "无门槛");
        helper.setText(R.id.coupon_title, item.getTitle());
        helper.setText(R.id.coupon_time, "有效期至:" + item.getEndTime());
        // getStatus() indexes STATUS directly, so it must lie between 0 and 5; 0 gives an empty
        // label.
        helper.setText(R.id.coupon_status, STATUS[item.getStatus()]);
    }
}
