package com.talrivel.fragment;

import com.talrivel.base.BaseFragment;
import com.talrivel.ruizhihongyang.R;

/**
 * The user tab (tab 3 of the main screen).
 */
public class UserMenuFragment extends BaseFragment {

    @Override
    protected int initContentView() {
        return R.layout.fragment_user_menu;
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
