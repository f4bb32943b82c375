/*
 * Turns a list of EntityLive lessons into list rows, filling each row's name, start time and a
 * state label.
 */
package com.talrivel.live2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.base.BaseAdapter;
import com.talrivel.entity.EntityLive;
import com.talrivel.ruizhihongyang.R;

import java.util.List;

/**
 * 直播详情-课表大纲的课时列表: name, time and play state of each lesson
 */
public class LiveDirectoryAdapter extends BaseAdapter<EntityLive> {

    public LiveDirectoryAdapter(Context context, List<EntityLive> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only a null convertView inflates a new layout, and the
        // texts below overwrite whatever the old row showed.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_live_directory, parent, false);
        }
        EntityLive lesson = getItem(position);
        ((TextView) convertView.findViewById(R.id.lesson_name)).setText(lesson.getName());
        ((TextView) convertView.findViewById(R.id.lesson_time)).setText(lesson.getCourseBeginTime());
        String state;
        // Status 1 reads as live now; status 3 reads as replay when getIsLookBack is 1, else as
        // ended; any other value reads as not started.
        if (lesson.getLivePlayStatu() == 1) {
            state = "正在直播";
        } else if (lesson.getLivePlayStatu() == 3) {
            state = lesson.getIsLookBack() == 1 ? "观看回放" : "已结束";
        } else {
            state = "未开始";
        }
        ((TextView) convertView.findViewById(R.id.lesson_state)).setText(state);
        return convertView;
    }
}
