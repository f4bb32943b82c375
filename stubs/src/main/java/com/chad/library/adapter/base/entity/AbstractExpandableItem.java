// Stand-in for BaseRecyclerViewAdapterHelper 2.x's AbstractExpandableItem.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's class, this keeps no expanded flag and has no isExpanded or setExpanded.
 */
public abstract class AbstractExpandableItem<T> implements IExpandable<T> {

    protected List<T> mSubItems;

    @Override
    public List<T> getSubItems() {
        return mSubItems;
    }

    public void addSubItem(T subItem) {
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        mSubItems.add(subItem);
    }
}
