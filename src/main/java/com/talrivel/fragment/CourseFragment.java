package com.talrivel.fragment;

import com.talrivel.base.BaseFragment;
import com.talrivel.ruizhihongyang.R;

/**
 * The course tab (tab 1 of the main screen).
 */
public class CourseFragment extends BaseFragment {

    @Override
    protected int initContentView() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initComponent() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
    }
}
