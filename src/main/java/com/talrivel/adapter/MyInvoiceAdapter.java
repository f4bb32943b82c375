/*
 * RecyclerView adapter listing orders so the user can pick which ones to invoice. Rows use the
 * item_invoice layout shared with InvoiceAdapter, whose static bindOrder fills in the order
 * fields. Here the month line is removed, and each order not yet invoiced shows a check mark drawn
 * from its isCheck flag. Taps report the row position to the OnItemClickListener, and the caller
 * holds the list and flips the check flags.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talrivel.entity.InvoiceEntity;
import com.talrivel.ruizhihongyang.R;

import java.util.List;

/**
 * The user's orders to pick for invoicing: each order not yet invoiced shows its check mark.
 */
public class MyInvoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<InvoiceEntity.EntityBean.OrderDetailsListBean.ValueBean> list;
    private OnItemClickListener listener;

    public MyInvoiceAdapter(Context context, List<InvoiceEntity.EntityBean.OrderDetailsListBean.ValueBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_invoice, parent, false)) {
        };
        // Hidden once when the row is made; onBindViewHolder never changes it, so it stays hidden
        // when the row is reused.
        holder.itemView.findViewById(R.id.invoice_month).setVisibility(View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // Ignores taps when no listener is set or when the row's position is NO_POSITION.
            if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InvoiceEntity.EntityBean.OrderDetailsListBean.ValueBean item = list.get(position);
        ImageView check = holder.itemView.findViewById(R.id.invoice_check);
        // Invoiced orders hide the mark with INVISIBLE, which keeps its space so rows stay
        // aligned; a tap on such a row still reaches the listener.
        check.setVisibility(item.isInv() ? View.INVISIBLE : View.VISIBLE);
        check.setImageResource(item.isCheck() ? R.drawable.invoice_yes : R.drawable.invoice_no);
        InvoiceAdapter.bindOrder(holder.itemView, item);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
