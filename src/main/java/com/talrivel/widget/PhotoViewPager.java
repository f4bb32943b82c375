/*
 * A ViewPager subclass that only passes its layout constructor through to ViewPager and adds no
 * behavior of its own.
 */
package com.talrivel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v4.view.ViewPager;

/**
 * The pager of the full-size pictures.
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
