/*
 * Supplies the titles of a MagicIndicator CommonNavigator: one centred TextView for each entry of
 * titles, coloured by the tab_title_text colour list on the tab_title_bg background. A tap on a
 * title moves the ViewPager to the page of the same index, so titles and pages must be in the same
 * order.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.talrivel.ruizhihongyang.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import java.util.List;

/**
 * 页面顶部的标签栏：每个标题一个标签，点击标签切换ViewPager到对应页
 */
public class TabCommonNavigatorAdapter extends CommonNavigatorAdapter {

    private Context context;
    private List<String> titles;
    private ViewPager viewPager;

    public TabCommonNavigatorAdapter(Context context, List<String> titles, ViewPager viewPager) {
        this.context = context;
        this.titles = titles;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public View getTitleView(Context context, final int index) {
        // Built with the adapter's own context, not with the one passed in.
        TextView titleView = new TextView(this.context);
        titleView.setText(titles.get(index));
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(this.context.getResources().getColorStateList(R.color.tab_title_text));
        titleView.setBackgroundResource(R.drawable.tab_title_bg);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is captured as final for each title, so each tab always opens its own
                // page.
                viewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }
}
