/*
 * Holds references to an article row's title, count, time and image views.
 */
package com.talrivel.adapter.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class InfoViewHolder {
    public TextView articleTitle;
    public TextView articleNum;
    public TextView articleTime;
    public ImageView articleImage;
}
