/*
 * Holds a teacher row's image plus text views for name, school, position and career.
 */
package com.talrivel.adapter.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class TeacherViewHolder {

        public TextView teacherPosition;
        public ImageView teacherImage;
        public TextView teacherName;
        public TextView teacherschool;
        public TextView teachercareer;


}
