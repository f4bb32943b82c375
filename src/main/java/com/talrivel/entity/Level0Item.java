/*
 * Top-level row of the expandable comment list. It holds a comment's author image, name, time and
 * content, and through AbstractExpandableItem it also holds its Level1Item replies and its
 * expanded state. getItemType returns 0 so the adapter picks the comment layout, while Level1Item
 * returns 1.
 */
package com.talrivel.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A comment in the comment list (item type 0); its replies are its sub items.
 */
public class Level0Item extends AbstractExpandableItem<Level1Item> implements MultiItemEntity {

    private String imageUrl;
    private String name;
    private int parentId;
    private String time;
    private String content;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int getItemType() {
        // Must differ from the 1 that Level1Item returns, because the adapter picks a layout per
        // type.
        return 0;
    }
}
