/*
 * Answers the count, item and id queries straight from the list it was given, which it keeps by
 * reference rather than copying.
 */
package com.talrivel.base;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.List;

/**
 * Base of the ListView adapters: holds the list, the context and its inflater; subclasses give
 * getView.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    private final Context context;
    private final List<T> list;
    private final LayoutInflater layoutInflater;

    public BaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public List<T> getList() {
        return list;
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids shift when the list changes: removing item 0 gives
        // the old item 1 the id 0.
        return position;
    }
}
