/*
 * Shows each article of a list as a row of item_article: title, creation time, view count and a
 * picture loaded through GlideUtil. getView inflates a row only when the ListView offers no
 * recycled one. It keeps the row's four views in an InfoViewHolder stored as the row's tag, so
 * later binds skip findViewById.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talrivel.adapter.viewholder.InfoViewHolder;
import com.talrivel.base.BaseAdapter;
import com.talrivel.entity.CommunityEntity;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

import java.util.List;

/**
 * The articles found by the community search, in the same row as the news list.
 */
public class ArticleListAdapter extends BaseAdapter<CommunityEntity.ArticleBean> {

    public ArticleListAdapter(Context context, List<CommunityEntity.ArticleBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InfoViewHolder holder;
        // A null convertView means there is no recycled row, so one is inflated and its views are
        // looked up once; otherwise the tag set below already holds them.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_article, parent, false);
            holder = new InfoViewHolder();
            holder.articleTitle = convertView.findViewById(R.id.article_title);
            holder.articleTime = convertView.findViewById(R.id.article_time);
            holder.articleNum = convertView.findViewById(R.id.article_num);
            holder.articleImage = convertView.findViewById(R.id.article_image);
            convertView.setTag(holder);
        } else {
            holder = (InfoViewHolder) convertView.getTag();
        }
        CommunityEntity.ArticleBean article = getItem(position);
        holder.articleTitle.setText(article.getTitle());
        holder.articleTime.setText(article.getCreateTime());
        // The count is followed by 阅读, so 120 views shows "120阅读".
        holder.articleNum.setText(article.getViewNum() + "阅读");
        // The picture path is appended to Address.IMAGE_NET to form the full address.
        GlideUtil.loadImage(getContext(), Address.IMAGE_NET + article.getImageUrl(), holder.articleImage);
        return convertView;
    }
}
