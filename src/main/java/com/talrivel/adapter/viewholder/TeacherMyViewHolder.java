/*
 * RecyclerView holder for a teacher row that resolves the image, name, school, position and a
 * whole-row layout by id when constructed.
 */
package com.talrivel.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.ruizhihongyang.R;

public class TeacherMyViewHolder extends RecyclerView.ViewHolder{



    public ImageView teacherImage;
    public TextView teacherName;
    public TextView teacherschool;
        public TextView teacherPosition;
    public LinearLayout alllayout;

    public TeacherMyViewHolder(View itemView) {
        super(itemView);

        // Each field is null if the inflated layout lacks that id, so a different row layout needs
        // null checks before these views are used.
        teacherName= itemView.findViewById(R.id.teacher_name);
        teacherschool= itemView.findViewById(R.id.teacher_school);
         teacherPosition  = itemView.findViewById(R.id.teacher_position);

        teacherImage = itemView.findViewById(R.id.teacher_image);
        alllayout = itemView.findViewById(R.id.alllayout);
    }
}
