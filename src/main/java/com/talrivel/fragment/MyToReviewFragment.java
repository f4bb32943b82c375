package com.talrivel.fragment;

/**
 * 回放: the finished lessons of the user's live courses, latest first, to watch again.
 */
public class MyToReviewFragment extends MyIsLiveFragment {

    @Override
    protected int liveType() {
        return 3;
    }

    @Override
    protected String emptyText() {
        return "暂无可回放的课程";
    }
}
