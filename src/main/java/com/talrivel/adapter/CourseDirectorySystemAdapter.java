/*
 * Binds the course of each EntityPublic (name, price, logo) into an item_course_directory_system
 * row, with a buy button whose text tells whether the course is already bought.
 */
package com.talrivel.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.EntityPublic;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

/**
 * 课表大纲 of a package: one row per course in it, with its buy button.
 */
public class CourseDirectorySystemAdapter extends BaseQuickAdapter<EntityPublic, BaseViewHolder> {

    public CourseDirectorySystemAdapter() {
        super(R.layout.item_course_directory_system);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntityPublic item) {
        helper.setText(R.id.system_course_name, item.getCourse().getName());
        helper.setText(R.id.system_course_price, "￥" + item.getCourse().getCurrentprice());
        helper.setText(R.id.system_course_buy, item.isBuyNow() ? "已购买" : "购买");
        // The button is registered as a child view, so its taps reach the adapter's child click
        // listener whether or not the course is bought; the handler has to check isBuyNow itself.
        helper.addOnClickListener(R.id.system_course_buy);
        GlideUtil.loadImage(mContext, Address.IMAGE_NET + item.getCourse().getMobileLogo(), (ImageView) helper.getView(R.id.system_course_image));
    }
}
