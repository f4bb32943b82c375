package com.talrivel.fragment;

/**
 * 即将直播: the coming lessons of the user's live courses, soonest first.
 */
public class MyLivePreviewFragment extends MyIsLiveFragment {

    @Override
    protected int liveType() {
        return 2;
    }

    @Override
    protected String emptyText() {
        return "暂无即将直播的课程";
    }
}
