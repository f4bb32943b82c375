/*
 * Holds references to a course row's views, including three teacher labels and a text view named
 * imageView3. All fields stay null until assigned.
 */
package com.talrivel.adapter.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class CourseViewHolder {
    public TextView kpointName;
    public ImageView courseImage;
    public TextView courseName;
    public TextView coursePrice;
    public TextView coursePlayNum;
    public TextView coursePlayTime;
    public TextView xiangou;
    public TextView mytitle,time;
    public TextView teacher1,teacher2,teacher3;
    public ImageView lost;
    public TextView imageView3;
    public TextView dian;
}
