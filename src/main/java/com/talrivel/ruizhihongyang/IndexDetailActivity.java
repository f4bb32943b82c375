/*
 * Shows one subject's courses as four tabbed pages. initComponent sets the title from the "title"
 * extra and gives each page fragment the subject id as its "Index" argument. It then links the tab
 * strip to the pager, so the tab labels come from getPageTitle.
 */
package com.talrivel.ruizhihongyang;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.base.BaseActivity;
import com.talrivel.fragment.ClassLineFragment;
import com.talrivel.fragment.ClassOpenFragment;
import com.talrivel.fragment.ClassSingleFragment;
import com.talrivel.fragment.ClassSystemFragment;

/**
 * 类描述：科目详情，一个科目的系统课、单科课、公开课和线下课
 */
public class IndexDetailActivity extends BaseActivity {

    @BindView(R.id.index_detail_title)
    TextView titleText;
    @BindView(R.id.index_detail_tab)
    TabLayout tabLayout;
    @BindView(R.id.index_detail_pager)
    ViewPager viewPager;

    @Override
    protected int initContentView() {
        return R.layout.activity_index_detail;
    }

    @Override
    protected void initComponent() {
        titleText.setText(getIntent().getStringExtra("title"));
        // Fragments and titles are matched by position, so the two arrays must keep the same order
        // and length.
        final Fragment[] fragments = {new ClassSystemFragment(), new ClassSingleFragment(), new ClassOpenFragment(), new ClassLineFragment()};
        for (Fragment fragment : fragments) {
            Bundle bundle = new Bundle();
            // A missing "Id" extra gives 0. Every page gets its own Bundle holding the same id.
            bundle.putInt("Index", getIntent().getIntExtra("Id", 0));
            fragment.setArguments(bundle);
        }
        final String[] titles = {"系统课", "单科课", "公开课", "线下课"};
        // FragmentPagerAdapter keeps pages it has created in the fragment manager, so getItem is
        // asked only for pages not yet added.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void addListener() {
    }
}
