/*
 * Lays out a flat list of comments and replies for a RecyclerView: item type 0 is a comment
 * (Level0Item) and type 1 a reply (Level1Item), each with its own layout. convert chooses the
 * binding by the item's type. A reply's "more" view is registered as a child view, so its taps
 * reach the adapter's child click listener.
 */
package com.talrivel.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.entity.Level0Item;
import com.talrivel.entity.Level1Item;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

/**
 * 留言: comments (Level0Item) with their replies (Level1Item) below them; a reply flagged
 * showMore carries the "more replies" link, a child click.
 */
public class CommentListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public CommentListAdapter() {
        // Each type needs its layout registered here before items of that type are shown.
        addItemType(0, R.layout.item_comment);
        addItemType(1, R.layout.item_comment_reply);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Any type other than 0 is handled as a reply and cast to Level1Item.
        if (item.getItemType() == 0) {
            Level0Item comment = (Level0Item) item;
            helper.setText(R.id.comment_name, comment.getName());
            helper.setText(R.id.comment_time, comment.getTime());
            helper.setText(R.id.comment_content, comment.getContent());
            GlideUtil.loadCircleHeadImage(mContext, Address.IMAGE_NET + comment.getImageUrl(), (ImageView) helper.getView(R.id.comment_avatar));
        } else {
            Level1Item reply = (Level1Item) item;
            // For example, name A, reply name B and content hi give "A 回复 B：hi".
            helper.setText(R.id.reply_content, reply.getName() + " 回复 " + reply.getReplyName() + "：" + reply.getReplyContent());
            helper.setText(R.id.reply_time, reply.getReplyTime());
            // setGone shows reply_more when isShowMore is true and removes it from the layout
            // otherwise.
            helper.setGone(R.id.reply_more, reply.isShowMore());
            helper.addOnClickListener(R.id.reply_more);
        }
    }
}
