/*
 * Sub row of the expandable comment list: one reply under a Level0Item. It carries the reply's
 * author, the name replied to, the content and the time, all set by the screen through setters. It
 * can't expand itself, and getItemType returns 1 so the adapter uses the reply layout.
 */
package com.talrivel.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A reply under a comment in the comment list (item type 1).
 */
public class Level1Item implements MultiItemEntity {

    private String name;
    private int parentId;
    private String replyName;
    private String replyContent;
    private String replyTime;
    /**
     * A screen-side flag that stays false until setShowMore is called; Gson never sets it, since
     * this item is built by hand.
     */
    private boolean showMore;

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public String getReplyName() {
        return replyName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    @Override
    public int getItemType() {
        // Must differ from the 0 that Level0Item returns.
        return 1;
    }
}
