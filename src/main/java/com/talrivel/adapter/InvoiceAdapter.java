/*
 * Lists orders in a ListView and prints the month above the first order of each run of orders
 * sharing a month. The static bindOrder fills in the order's own fields. MyInvoiceAdapter also
 * uses bindOrder and the same item_invoice layout, so both lists show an order the same way.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.base.BaseAdapter;
import com.talrivel.entity.InvoiceEntity;
import com.talrivel.ruizhihongyang.R;

import java.util.List;

/**
 * The user's orders for invoicing, with the month above the first order of each month.
 */
public class InvoiceAdapter extends BaseAdapter<InvoiceEntity.EntityBean.OrderDetailsListBean.ValueBean> {

    public InvoiceAdapter(Context context, List<InvoiceEntity.EntityBean.OrderDetailsListBean.ValueBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // There is no view holder, so views are looked up again on every bind.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_invoice, parent, false);
        }
        InvoiceEntity.EntityBean.OrderDetailsListBean.ValueBean item = getItem(position);
        TextView month = convertView.findViewById(R.id.invoice_month);
        month.setText(item.getMonth());
        // The month shows at position 0 and wherever it differs from the row before, so months A,
        // A, B show it at rows 0 and 2 only. Orders of one month must be adjacent, or the month is
        // printed again.
        month.setVisibility(position == 0 || !TextUtils.equals(item.getMonth(), getItem(position - 1).getMonth()) ? View.VISIBLE : View.GONE);
        // This list offers no picking, so the check mark of the shared layout is always hidden.
        convertView.findViewById(R.id.invoice_check).setVisibility(View.GONE);
        bindOrder(convertView, item);
        return convertView;
    }

    /** The order's course, time, price and whether it is invoiced, into a row of item_invoice. */
    static void bindOrder(View row, InvoiceEntity.EntityBean.OrderDetailsListBean.ValueBean item) {
        ((TextView) row.findViewById(R.id.invoice_name)).setText(item.getCourseName());
        ((TextView) row.findViewById(R.id.invoice_time)).setText(item.getCreateTime());
        ((TextView) row.findViewById(R.id.invoice_price)).setText(String.format("¥%s", item.getPrice()));
        ((TextView) row.findViewById(R.id.invoice_state)).setText(item.isInv() ? "已开票" : "未开票");
    }
}
