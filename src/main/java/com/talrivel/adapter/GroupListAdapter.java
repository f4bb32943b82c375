/*
 * Binds each community group into an item_group row and sends two kinds of taps to the
 * OnTwoItemClickListener given at construction. A tap on the whole row and a tap on its join
 * button are each reported with the row's position.
 */
package com.talrivel.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.community.interfaceUtils.OnTwoItemClickListener;
import com.talrivel.entity.CommunityEntity;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

/**
 * The community's groups: picture, name, members and topics; a tap on the row and on its join
 * button go to the OnTwoItemClickListener.
 */
public class GroupListAdapter extends BaseQuickAdapter<CommunityEntity.GroupBean, BaseViewHolder> {

    private final OnTwoItemClickListener listener;

    public GroupListAdapter(OnTwoItemClickListener listener) {
        super(R.layout.item_group);
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, CommunityEntity.GroupBean item) {
        GlideUtil.loadImage(mContext, Address.IMAGE_NET + item.getImageUrl(), (ImageView) helper.getView(R.id.group_image));
        helper.setText(R.id.group_name, item.getName());
        // For example, 12 members and 5 topics read "成员 12 · 话题 5".
        helper.setText(R.id.group_info, "成员 " + item.getMemberNum() + " · 话题 " + item.getTopicNum());
        // The joined state only changes the label; the join button stays clickable either way.
        helper.setText(R.id.group_join, item.isJoined() ? "已加入" : "加入");
        // New listeners are set on every bind and replace those of a recycled row; the position is
        // read when tapped, not when bound, so it follows inserts and removals.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnItemClickListener(helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.group_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnItemJoinClickListener(helper.getAdapterPosition());
            }
        });
    }
}
