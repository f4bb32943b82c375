/*
 * RecyclerView adapter that draws articles in the item_article layout, the same layout
 * ArticleListAdapter uses in a ListView: title, creation time, view count and a picture from
 * GlideUtil. NewsDymaticViewHolder holds those views, and the caller's list is read directly at
 * bind time.
 */
package com.talrivel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talrivel.adapter.viewholder.NewsDymaticViewHolder;
import com.talrivel.entity.CommunityEntity;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

import java.util.List;

/**
 * The news articles of the information list: title, date, views and picture.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsDymaticViewHolder> {

    private final List<CommunityEntity.ArticleBean> list;

    public NewsAdapter(List<CommunityEntity.ArticleBean> list) {
        this.list = list;
    }

    @Override
    public NewsDymaticViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context comes from the parent, since the adapter keeps none.
        return new NewsDymaticViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsDymaticViewHolder holder, int position) {
        CommunityEntity.ArticleBean article = list.get(position);
        holder.articleTitle.setText(article.getTitle());
        holder.articleTime.setText(article.getCreateTime());
        // For example, 120 views shows "120阅读".
        holder.articleNum.setText(article.getViewNum() + "阅读");
        GlideUtil.loadImage(holder.itemView.getContext(), Address.IMAGE_NET + article.getImageUrl(), holder.articleImage);
    }

    @Override
    public int getItemCount() {
        // The count is read straight from the caller's list, so whoever changes that list must
        // notify the adapter.
        return list.size();
    }
}
