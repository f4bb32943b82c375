/*
 * ListView adapter for the user's live lessons: each row shows the course picture, course name,
 * chapter, lesson name, teacher and begin time. A row is inflated only when none is recycled, and
 * its views are kept in a MyLiveViewHolder stored as its tag, so reused rows skip the lookups.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talrivel.adapter.viewholder.MyLiveViewHolder;
import com.talrivel.base.BaseAdapter;
import com.talrivel.entity.MyLiveEntity;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

import java.util.List;

/**
 * The user's live lessons: course picture and name, lesson, teachers and start time.
 */
public class MyLiveAdapter extends BaseAdapter<MyLiveEntity.LiveBean> {

    public MyLiveAdapter(Context context, List<MyLiveEntity.LiveBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyLiveViewHolder holder;
        // No recycled row: inflate one and look up its views once; otherwise the tag already holds
        // them.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_my_live, parent, false);
            holder = new MyLiveViewHolder();
            holder.view_one = convertView.findViewById(R.id.view_one);
            holder.cours_image = convertView.findViewById(R.id.cours_image);
            holder.view_two = convertView.findViewById(R.id.view_two);
            holder.content = convertView.findViewById(R.id.content);
            holder.teacher = convertView.findViewById(R.id.teacher);
            holder.time = convertView.findViewById(R.id.time);
            holder.chapter = convertView.findViewById(R.id.chapter);
            holder.name = convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (MyLiveViewHolder) convertView.getTag();
        }
        MyLiveEntity.LiveBean live = getItem(position);
        // view_one is gone on the first row only and visible on every other row; it is set on each
        // bind because a recycled row may come from either place.
        holder.view_one.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // The logo path is appended to Address.IMAGE_NET to form the picture's address.
        GlideUtil.loadImage(getContext(), Address.IMAGE_NET + live.getLogo(), holder.cours_image);
        holder.content.setText(live.getCourseName());
        holder.chapter.setText(live.getChapter());
        holder.name.setText(live.getName());
        // The teacher name follows the 讲师： label.
        holder.teacher.setText("讲师：" + live.getTeacherName());
        holder.time.setText(live.getBeginTime());
        return convertView;
    }
}
