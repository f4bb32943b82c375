/*
 * Binds teacher entities to item_teacher_list rows: name, education text, and a circle-cropped
 * head image loaded from the image host prefix plus the picture path.
 */
package com.talrivel.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.TeacherEntity;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

public class TeacherListAdapter extends BaseQuickAdapter<TeacherEntity,BaseViewHolder>{
    public TeacherListAdapter() {
        super(R.layout.item_teacher_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherEntity item) {
        // Each call overwrites all three views, so a recycled row never keeps the previous
        // teacher's data.
        helper.setText(R.id.teacher_name,item.getName());
        helper.setText(R.id.teacher_school,item.getEducation());
        GlideUtil.loadCircleHeadImage(mContext, Address.IMAGE_NET + item.getPicPath(), (ImageView) helper.getView(R.id.teacher_image));
    }
}
