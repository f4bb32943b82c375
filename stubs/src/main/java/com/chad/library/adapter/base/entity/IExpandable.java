// Stand-in for BaseRecyclerViewAdapterHelper 2.x's IExpandable: an item whose sub items expandAll shows.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * Only getSubItems here; the library's IExpandable also has isExpanded, setExpanded and getLevel.
 */
public interface IExpandable<T> {
    List<T> getSubItems();
}
