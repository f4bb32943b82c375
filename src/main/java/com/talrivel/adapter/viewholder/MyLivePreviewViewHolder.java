/*
 * Holds one live preview row's views: two plain views, a course image and five text fields.
 */
package com.talrivel.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class MyLivePreviewViewHolder {

    public View view_one;
    public ImageView cours_image;
    public View view_two;
    public TextView content;
    public TextView teacher;
    public TextView time;
    public TextView chapter;
    public TextView name;
}
