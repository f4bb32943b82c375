/*
 * Shows the user's live lessons in a pager of three fragments (live now, coming and replay) under
 * a tab strip labelled from the adapter's page titles. The back row closes the screen.
 */
package com.talrivel.ruizhihongyang;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.talrivel.base.BaseActivity;
import com.talrivel.fragment.MyIsLiveFragment;
import com.talrivel.fragment.MyLivePreviewFragment;
import com.talrivel.fragment.MyToReviewFragment;

/**
 * 我的直播, opened from the user tab: the user's live lessons in three pages, live now, coming and
 * to review.
 */
public class MyLiveActivity extends BaseActivity {

    /**
     * Indexed by page position alongside the fragment array, so both must keep the same length and
     * order.
     */
    private static final String[] TITLES = {"直播中", "即将直播", "回放"};

    @Override
    protected int initContentView() {
        return R.layout.activity_my_live;
    }

    @Override
    protected void initComponent() {
        ((TextView) findViewById(R.id.title_text)).setText("我的直播");
        // The fragments are created once here and handed out by position. getCount comes from this
        // array, so a position never passes its bounds.
        final Fragment[] pages = {new MyIsLiveFragment(), new MyLivePreviewFragment(), new MyToReviewFragment()};
        ViewPager pager = findViewById(R.id.my_live_pager);
        // After the adapter is set, setupWithViewPager builds one tab per page from getPageTitle
        // and keeps tab selection and paging in step.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.my_live_tabs)).setupWithViewPager(pager);
    }

    @Override
    protected void addListener() {
        findViewById(R.id.back_layout).setOnClickListener(v -> finish());
    }
}
