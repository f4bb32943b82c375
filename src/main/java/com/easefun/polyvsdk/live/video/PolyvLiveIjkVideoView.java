/*
 * Ijk-based player view that also keeps a reference to the live video view that owns it. Code that
 * is handed only this player view can then reach the owner. PolyvLiveMediaController relies on
 * this.
 */
package com.easefun.polyvsdk.live.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import com.easefun.polyvsdk.ijk.widget.media.IjkVideoView;

/**
 * IjkPlayer视频视图
 */

class PolyvLiveIjkVideoView extends IjkVideoView implements IPolyvLiveIjkVideoView {

    /**
     * Stays null until setPolyvVideoView is called. PolyvLiveMediaController.setMediaPlayer reads
     * it through getPolyvVideoView.
     */
    private IPolyvLiveVideoView polyvVideoView = null;

    public PolyvLiveIjkVideoView(Context context) {
        super(context);
    }

    public PolyvLiveIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyvLiveIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public PolyvLiveIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public IPolyvLiveVideoView getPolyvVideoView() {
        return polyvVideoView;
    }

    public void setPolyvVideoView(IPolyvLiveVideoView polyvVideoView) {
        this.polyvVideoView = polyvVideoView;
    }
}
