/*
 * RecyclerView adapter for favourite courses: each row shows logo, name and the getLoseAbsTime
 * text, plus a check mark whose image follows the item's isCheck flag. The edit flag, switched
 * through isEdit, decides for all rows whether that mark is visible. Row taps go to the
 * OnItemClickListener with the tapped position, and the caller owns the items and their check
 * flags.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.entity.CollectionEntity;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

import java.util.List;

/**
 * The favourite courses: logo, name and until when they last; in edit mode each row shows its check
 * mark.
 */
public class MyCollectionAdapter extends RecyclerView.Adapter<MyCollectionAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<CollectionEntity.EntityBean.FavouriteCoursesListBean> list;
    private OnItemClickListener listener;
    /**
     * False until isEdit is called, so check marks start hidden.
     */
    private boolean edit;

    public MyCollectionAdapter(Context context, List<CollectionEntity.EntityBean.FavouriteCoursesListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void isEdit(boolean edit) {
        this.edit = edit;
        // Redraws every row so each one applies the new flag.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_collect, parent, false));
        // One listener per holder, set when the holder is made; the position is read at tap time,
        // so it stays right after rebinds and moves.
        holder.itemView.setOnClickListener(v -> {
            // Ignores taps when no listener is set, and taps on a row being removed, whose
            // position is NO_POSITION.
            if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CollectionEntity.EntityBean.FavouriteCoursesListBean item = list.get(position);
        holder.check.setVisibility(edit ? View.VISIBLE : View.GONE);
        // The image is set even while the mark is hidden, so it is already right when edit mode
        // starts.
        holder.check.setImageResource(item.isCheck() ? R.drawable.invoice_yes : R.drawable.invoice_no);
        GlideUtil.loadImage(context, Address.IMAGE_NET + item.getMobileLogo(), holder.image);
        holder.name.setText(item.getName());
        holder.time.setText(item.getLoseAbsTime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the four views once for each inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView check;
        final ImageView image;
        final TextView name;
        final TextView time;

        ViewHolder(View view) {
            super(view);
            check = view.findViewById(R.id.collect_check);
            image = view.findViewById(R.id.collect_image);
            name = view.findViewById(R.id.collect_name);
            time = view.findViewById(R.id.collect_time);
        }
    }
}
