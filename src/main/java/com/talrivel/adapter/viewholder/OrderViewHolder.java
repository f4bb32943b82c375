/*
 * Holds an order row's views, including a pay image, order status text, a pending-state layout,
 * and a NoScrollListView nested in the row.
 */
package com.talrivel.adapter.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.widget.NoScrollListView;

public class OrderViewHolder {
    public ImageView goPay;
    public TextView orderTime;
    public TextView orderNumber;
    public TextView amountText ;
    public TextView orderstatus;
    public LinearLayout undetermined_text;
    public NoScrollListView listView;
}
