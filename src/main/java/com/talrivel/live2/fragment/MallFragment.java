/*
 * Holds four shop pages in a ViewPager with a MagicIndicator tab strip, and opens SearchActivity
 * from the search button. titles and fragments are parallel lists, so titles[i] labels
 * fragments[i]; changing one list needs the same change in the other. ViewPagerHelper keeps the
 * tab strip in step with page swipes.
 */
package com.talrivel.live2.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.talrivel.adapter.TabCommonNavigatorAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.fragment.IndexDotFragment;
import com.talrivel.fragment.MallMaterialFragment;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.ruizhihongyang.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MallFragment extends BaseFragment {
    @BindView(R.id.mall_indicator)
    MagicIndicator indicator;
    @BindView(R.id.mall_view_pager)
    ViewPager viewPager;

    @Override
    protected int initContentView() {
        return R.layout.fragment_mall;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
        findViewById(R.id.mall_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(SearchActivity.class);
            }
        });
    }

    @Override
    protected void initComponent() {
        List<String> titles = new ArrayList<>();
        titles.add("点播课");
        titles.add("直播课");
        titles.add("精品资料");
        titles.add("线下课");
        // final so the anonymous adapter below can capture it; the pages are created once, up
        // front.
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(new IndexDotFragment());
        fragments.add(new IndexLiveFragment());
        fragments.add(new MallMaterialFragment());
        fragments.add(new LiveOfflineFragment());
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the tabs across the strip's width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new TabCommonNavigatorAdapter(getActivity(), titles, viewPager));
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);

        // A limit equal to the page count keeps every page alive once it is created, so switching
        // tabs does not rebuild pages or reload their data.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instances made above; FragmentPagerAdapter asks for a page only when
                // its fragment manager does not already hold that position.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }


}
