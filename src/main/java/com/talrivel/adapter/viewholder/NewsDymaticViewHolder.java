/*
 * RecyclerView holder for an article row that finds its title, time, count and image views by id
 * once, in the constructor.
 */
package com.talrivel.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.ruizhihongyang.R;

public class NewsDymaticViewHolder extends RecyclerView.ViewHolder{



    public TextView articleTitle;
    public TextView articleTime;
    public TextView articleNum;
    public ImageView articleImage;

    public NewsDymaticViewHolder(View itemView) {
        super(itemView);

        // Each lookup searches only this row's view tree, and a missing id leaves the field null.
        articleTitle= itemView.findViewById(R.id.article_title);
        articleTime= itemView.findViewById(R.id.article_time);
        articleNum= itemView.findViewById(R.id.article_num);
        articleImage= itemView.findViewById(R.id.article_image);

    }
}
