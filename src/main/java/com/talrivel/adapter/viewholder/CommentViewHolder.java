/*
 * Holds references to one comment row's content, time, user name and avatar views.
 */
package com.talrivel.adapter.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class CommentViewHolder {
    public TextView content;
    public TextView time;
    public TextView userName;
    public ImageView userHead;
}
