/*
 * Fills each teacher row of a BaseQuickAdapter from an EntityLive: a circular avatar loaded
 * through GlideUtil, the name and the education text.
 */
package com.talrivel.live2.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.EntityLive;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

/**
 * 直播详情-讲师列表
 */
public class LiveTeacherAdapter extends BaseQuickAdapter<EntityLive, BaseViewHolder> {

    public LiveTeacherAdapter() {
        super(R.layout.item_live_teacher);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntityLive item) {
        // The avatar URL is Address.IMAGE_NET followed directly by getPicPath, with no separator
        // added here.
        GlideUtil.loadCircleHeadImage(mContext, Address.IMAGE_NET + item.getPicPath(), (ImageView) helper.getView(R.id.teacher_image));
        helper.setText(R.id.teacher_name, item.getName());
        helper.setText(R.id.teacher_education, item.getEducation());
    }
}
