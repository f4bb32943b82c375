/*
 * RecyclerView holder for an account record row that looks up its three text views once, when
 * constructed.
 */
package com.talrivel.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrivel.ruizhihongyang.R;

public class MyAccontViewHolder extends RecyclerView.ViewHolder {

    public TextView tv_account_xiaofei;
    public TextView tv_account_time;
    public TextView tv_account_money;

    public MyAccontViewHolder(View itemView) {
        super(itemView);

        // findViewById returns null for an id missing from the inflated layout, which leaves that
        // field null.
        tv_account_xiaofei= itemView.findViewById(R.id.tv_account_xiaofei);
        tv_account_time= itemView.findViewById(R.id.tv_account_time);
        tv_account_money= itemView.findViewById(R.id.tv_account_money);
    }
}
