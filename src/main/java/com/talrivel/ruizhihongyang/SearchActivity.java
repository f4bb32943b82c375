/*
 * Searches by keyword across three result pages (点播课, 直播课, 线下课) shown in a ViewPager under a tab
 * indicator. All three fragments are created up front and kept alive. The search button sends the
 * same trimmed keyword to each of them. instantiateItem keeps the three fields pointing at the
 * fragments the pager really attached, so the search calls reach the visible lists.
 */
package com.talrivel.ruizhihongyang;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.adapter.TabCommonNavigatorAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.course.fragment.CoursePreviewFragment;
import com.talrivel.live2.fragment.LiveFragment;
import com.talrivel.live2.fragment.SearchLiveOfflineFragment;
import com.talrivel.utils.IToast;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 搜索：按关键字搜索点播课、直播课和线下课，三个结果列表各占一页
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_indicator)
    MagicIndicator indicator;
    @BindView(R.id.search_view_pager)
    ViewPager viewPager;

    private CoursePreviewFragment coursePreviewFragment;
    private LiveFragment liveFragment;
    private SearchLiveOfflineFragment searchLiveOfflineFragment;

    @Override
    protected int initContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void initComponent() {
        // Tab i switches to page i, so the order of titles must match the order of fragments.
        List<String> titles = new ArrayList<>();
        titles.add("点播课");
        titles.add("直播课");
        titles.add("线下课");
        coursePreviewFragment = new CoursePreviewFragment();
        liveFragment = new LiveFragment();
        searchLiveOfflineFragment = new SearchLiveOfflineFragment();
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(coursePreviewFragment);
        fragments.add(liveFragment);
        fragments.add(searchLiveOfflineFragment);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, titles, viewPager));
        indicator.setNavigator(commonNavigator);
        // Links the indicator and the pager so that swiping and tab taps stay in step.
        ViewPagerHelper.bind(indicator, viewPager);
        // 三页都保留，一次搜索同时刷新三个列表
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (position == 0) {
                    coursePreviewFragment = (CoursePreviewFragment) fragment;
                } else if (position == 1) {
                    liveFragment = (LiveFragment) fragment;
                } else if (position == 2) {
                    searchLiveOfflineFragment = (SearchLiveOfflineFragment) fragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }

    @Override
    protected void addListener() {
    }

    @OnClick({R.id.back_layout, R.id.search_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.search_btn:
                String content = searchEdit.getText().toString().trim();
                // An empty or all-whitespace keyword gets a toast, and none of the pages is
                // searched.
                if (TextUtils.isEmpty(content)) {
                    IToast.show(this, "请输入搜索内容");
                    return;
                }
                // All three pages search at once, whether or not they are on screen.
                coursePreviewFragment.search(content);
                liveFragment.search(content);
                searchLiveOfflineFragment.search(content);
                break;
        }
    }
}
